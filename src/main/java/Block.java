/*
 * Models one cell of the board. Every cell lives in the shared TileMap.tiles vector, and cells
 * coordinate through static GameScreen fields: cursor, selector, pending slide, busy flag and
 * arrow flags. update raises or lowers a type 16 or 17 tile together with the blocks it carries.
 * For types 18 to 26, update slides the selected block, lands or drops blocks one cell at a time
 * and snaps them onto columns. removeMatches clears same-typed neighbours by parking them at -1000
 * rather than taking them out of the vector, fall drops a tile off the screen, and draw paints it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Block
{
  /**
   * Width and height of one cell in pixels. Adjacency tests compare positions that differ by
   * exactly one of these, so positions stay on a 24-pixel grid except during 8-pixel slide steps
   * and the 4-pixel moves of types 16 and 17.
   */
  static int tileSize = 24, tileStep = 24;
  /**
   * Picks the sprite row in draw and the behaviour. Tiles below 16 act as fixed anchors for
   * checkStack and column snapping, 16 and 17 alternate every 15 frames, 18 to 26 can be moved,
   * and 19 to 26 can be matched.
   */
  int type;
  /**
   * moveFrames counts pixels slid in the current move and also serves as the 15-call animation
   * counter for types 16 and 17. The blocker fields are scratch tile indices, reset to -1 after
   * each check. speed is a 0 to 12 delay counter in update and the falling velocity in fall.
   */
  private int moveFrames = 0, leftBlocker = -1, rightBlocker = -1, speed = 1;
  /**
   * Centre point of the tile, since draw anchors with HCENTER and VCENTER; -1000 marks a block
   * cleared by removeMatches.
   */
  int posX, posY;
  /**
   * Set by a checkStack result of 2 and cleared by 1; other results leave it as it was.
   */
  private boolean blocked;

  /**
   * A cursorX of -1 is read as no cursor yet, and only types 18 to 26 qualify, so the first such
   * block constructed gets the cursor.
   */
  public Block (int type, int posX, int posY)
  {
    this.type = type;
    this.posX = posX;
    this.posY = posY;

    // the first movable box takes the cursor
    if (GameScreen.cursorX == -1 && this.type > 17 && this.type < 27)
      {
        GameScreen.cursorX = this.posX;
        GameScreen.cursorY = this.posY;
      }
  }
  
  /**
   * Returns the top of the pile in column x. It starts from the posY of the first type 16 or 17
   * tile whose posX is exactly x, or 0 if there is none. It then takes the smallest posY among
   * type-above-17 blocks in that column lying above it. Example: a tile at 120 with blocks at 96
   * and 72 gives 72. With no 16 or 17 tile, only blocks at negative heights count.
   */
  private static int
  findSupportY (int x)
  {
    int support = 0;
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      if (((Block) TileMap.tiles.elementAt (i)).posX == x
          && (((Block) TileMap.tiles.elementAt (i)).type == 17 || ((Block) TileMap.tiles.elementAt (i)).type == 16))
        {
          support = ((Block) TileMap.tiles.elementAt (i)).posY;
          break;
        }
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      if (((Block) TileMap.tiles.elementAt (i)).type > 17
          && ((Block) TileMap.tiles.elementAt (i)).posX == x
          && ((Block) TileMap.tiles.elementAt (i)).posY < support)
        {
          support = ((Block) TileMap.tiles.elementAt (i)).posY;
        }
    return support;
  }

  /**
   * True when any tile, of any type, overlaps b horizontally with its posY exactly one cell above
   * b.
   */
  private static boolean
  hasBlockAbove (Block b)
  {
    boolean value = false;
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      {
        if (b.posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX
            && b.posX < ((Block) TileMap.tiles.elementAt (i)).posX + tileSize
            && b.posY - tileStep == ((Block) TileMap.tiles.elementAt (i)).posY)
          {
            value = true;
            break;
          }
      }
    return value;
  }

  /**
   * True when a tile one cell below b overlaps it horizontally, leaving out types 16 and 17 and
   * any tile whose posX is exactly x, so the column under test never counts as this support.
   */
  private static boolean
  hasBlockBelow (Block b, int x)
  {
    boolean value = false;
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      if (b.posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX
          && b.posX < ((Block) TileMap.tiles.elementAt (i)).posX + tileSize
          && ((Block) TileMap.tiles.elementAt (i)).type != 17
          && ((Block) TileMap.tiles.elementAt (i)).type != 16
          && ((Block) TileMap.tiles.elementAt (i)).posX != x
          && b.posY + tileStep == ((Block) TileMap.tiles.elementAt (i)).posY)
        {
          value = true;
          break;
        }
    return value;
  }

  /**
   * Decides whether block b rides along when the type 16 or 17 tile at (x, y) moves. Any block
   * straight above in the same column is carried. Beyond that, only the selected block under the
   * cursor is tested, by its overlap with column x, the pile top from findSupportY, its neighbours
   * and the slide direction in pendingMove (1 right, 2 left). Some cases instead finish the slide:
   * they snap b and the cursor a full cell beside the column, clear pendingMove and this tile's
   * moveFrames, and return false.
   */
  private boolean
  isCarried (Block b, int x, int y)
  {
    if (b.type > 17)
      {
        if (b.posX == x && b.posY < y)
          return true;
        if (GameScreen.cursorX == b.posX && GameScreen.cursorY == b.posY
            && GameScreen.selectorIndex == 1)
          {
            // b overlaps column x above the pile top and has nothing below it outside that column,
            // so it hangs over the column and is carried.
            if (x < b.posX + tileSize && x + tileSize > b.posX
                && b.posY < findSupportY (x) && !hasBlockBelow (b, x))
              return true;
            if (x < b.posX + tileSize && x + tileSize > b.posX
                && b.posY + tileStep == findSupportY (x)
                && hasBlockBelow (b, x) && GameScreen.pendingMove == 1
                && !hasBlockAbove (b))
              return true;
            // b is at most half over column x from the left. Example: x 48 and b.posX 32 give 44
            // <= 48 and 56 > 48, so b snaps to 24, fully left of the column.
            if (b.posX + tileSize / 2 <= x && b.posX + tileSize > x
                && b.posY + tileStep == findSupportY (x)
                && hasBlockBelow (b, x) && GameScreen.pendingMove == 1
                && hasBlockAbove (b))
              {
                GameScreen.pendingMove = 0;
                moveFrames = 0;
                b.posX = x - tileSize;
                GameScreen.cursorX = x - tileSize;
                return false;
              }
            if (x < b.posX + tileSize && x + tileSize > b.posX
                && b.posY < findSupportY (x))
              return false;
            // 0 * tileSize adds nothing, so this reads b.posX >= x: b is at or right of x, sliding
            // right and resting one cell above the pile top.
            if (b.posX + 0 * tileSize >= x && b.posX + tileSize > x
                && GameScreen.pendingMove == 1
                && b.posY + tileStep == findSupportY (x))
              return true;
            // Same resting, right-sliding case, but with b left of x while overlapping it; b snaps
            // one cell left of the column.
            if (b.posX + 0 * tileSize < x && b.posX + tileSize > x
                && GameScreen.pendingMove == 1
                && b.posY + tileStep == findSupportY (x))
              {
                GameScreen.pendingMove = 0;
                moveFrames = 0;
                b.posX = x - tileSize;
                GameScreen.cursorX = x - tileSize;
                return false;
              }
            // Sliding left with b right of x and its left edge at most 18 pixels past x (b.posX +
            // 6 <= x + 24): carried.
            if (GameScreen.pendingMove == 2
                && b.posX + tileSize / 4 <= x + tileSize
                && b.posX > x && b.posY + tileStep == findSupportY (x))
              return true;
            // Sliding left with b more than 18 but under 24 pixels right of x. Example: x 48 and
            // b.posX 68 give 74 > 72 and 72 > 68, so b snaps to 72, one cell right.
            if (GameScreen.pendingMove == 2
                && b.posX + tileSize / 4 > x + tileSize
                && x + tileSize > b.posX
                && b.posY + tileStep == findSupportY (x))
              {
                GameScreen.pendingMove = 0;
                moveFrames = 0;
                b.posX = x + tileSize;
                GameScreen.cursorX = x + tileSize;
                return false;
              }
            if (b.posX + tileSize <= x || b.posX >= x + tileSize)
              return true;
          }
      }
    // Blocks of type 17 or lower, and unselected blocks either off column x or not above y, are
    // not carried.
    return false;
  }

  /**
   * Classifies column x under this tile at height y. The first loop takes as brick the
   * type-below-16 tile at posX x above y that is found latest in list order. Among that tile and
   * the ones listed after it that overlap the column, the loop records the first type-above-15
   * tile one cell below brick, and the first tiles one cell above and one cell below y. Finding
   * all three returns 0 and changes nothing. Otherwise the second loop snaps a tile and returns 1
   * or 2, or returns -1.
   */
  private int
  checkStack (int x, int y)
  {
    int upperIndex = -1, lowerIndex = -1, stackIndex = -1;
    Block brick = null;
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      {
        if (((Block) TileMap.tiles.elementAt (i)).posX == x
            && ((Block) TileMap.tiles.elementAt (i)).type < 16
            && ((Block) TileMap.tiles.elementAt (i)).posY < y)
          brick = (Block) TileMap.tiles.elementAt (i);
        if (brick != null
            && ((Block) TileMap.tiles.elementAt (i)).posX + tileSize > x
            && ((Block) TileMap.tiles.elementAt (i)).posX < x + tileSize)
          {
            if (((Block) TileMap.tiles.elementAt (i)).posY == brick.posY
                + tileStep
                && stackIndex == -1
                && ((Block) TileMap.tiles.elementAt (i)).type > 15)
              stackIndex = i;
            if (((Block) TileMap.tiles.elementAt (i)).posY == y - tileStep
                && upperIndex == -1)
              upperIndex = i;
            if (((Block) TileMap.tiles.elementAt (i)).posY == y + tileStep
                && lowerIndex == -1)
              lowerIndex = i;
          }
        if (stackIndex != -1 && lowerIndex != -1 && upperIndex != -1)
          break;
      }
    if (upperIndex != -1 && lowerIndex != -1 && stackIndex != -1)
      return 0;
    for (int i = 0; i < TileMap.tiles.size (); ++i)
      {
        if (((Block) TileMap.tiles.elementAt (i)).posX + tileSize > x
            && ((Block) TileMap.tiles.elementAt (i)).posX < x + tileSize)
          {
            // brick is read without a null check here, so whenever a tile overlaps the column, a
            // type-below-16 tile must lie above y in column x. Example: with brick.posY 48, a
            // type-above-15 tile at 60 gives 60 <= 72 and 84 > 72, so it moves to 72; this
            // requires a tile one cell above y.
            if (((Block) TileMap.tiles.elementAt (i)).posY <= brick.posY
                + tileStep
                && ((Block) TileMap.tiles.elementAt (i)).posY + tileStep > brick.posY
                + tileStep
                && ((Block) TileMap.tiles.elementAt (i)).type > 15
                && upperIndex != -1)
              {
                ((Block) TileMap.tiles.elementAt (i)).posY = brick.posY
                + tileStep;
                return 1;
              }
            // A tile whose top is 1 to 24 pixels below y. Example: y 100 and a tile at 120 give
            // 124 >= 120 and 100 < 120, so this tile's posY becomes 96, resting one cell above it.
            if (y + tileStep >= ((Block) TileMap.tiles.elementAt (i)).posY
                && y < ((Block) TileMap.tiles.elementAt (i)).posY)
              {
                posY = ((Block) TileMap.tiles.elementAt (i)).posY - tileStep;
                return 2;
              }
          }
      }
    return -1;
  }

  /**
   * For types 16 and 17, advances a two-frame animation. For types 19 to 26 with no slide pending,
   * parks each same-typed block directly above, below, left or right at -1000. Each removal spawns
   * an explosion at this block's own position, vibrates for 100 ms when enabled and, if selected
   * is true, sets selectorIndex to 0. Type 18 and all other types do nothing here.
   */
  public final void
  removeMatches (boolean selected)
  {
    int counter = 0;
    switch (type)
    {
      case 16:
        // Every 15th call swaps the type between 16 and 17 and restarts the count, so the next
        // call runs under the other case label and keeps counting there.
        if (++moveFrames == 15)
          {
            if (type == 17)
              type = 16;
            else
              type = 17;
            moveFrames = 0;
          }
        break;
      case 17:
        if (++moveFrames == 15)
          {
            if (type == 17)
              type = 16;
            else
              type = 17;
            moveFrames = 0;
          }
        break;
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
        if (GameScreen.pendingMove != 0)
          break;
        // Runs from index 2 up to the second-to-last element, so the first two tiles and the last
        // tile in the vector are never removed by a match.
        for (int i = 2; i < TileMap.tiles.size () - 1; ++i)
          {
            Block t = (Block) TileMap.tiles.elementAt (i);
            if (t.type > 18 && t.type < 27 && t.type == type)
              {
                if (t.posX == posX
                    && (t.posY == posY - tileStep || t.posY == posY
                        + tileStep))
                  {
                    Effect.spawnExplosion (1, posX, posY);
                    t.posX = -1000;
                    t.posY = -1000;
                    ++counter;
                    if (OptionsScreen.vibrationEnabled)
                      Display.getDisplay (TMidlet.instance).vibrate (100);
                    if (selected)
                      GameScreen.selectorIndex = 0;
                  }
                if (t.posY == posY)
                  {
                    if (t.posX == posX + tileSize)
                      {
                        Effect.spawnExplosion (1, posX, posY);
                        t.posX = -1000;
                        t.posY = -1000;
                        ++counter;
                        if (OptionsScreen.vibrationEnabled)
                          Display.getDisplay (TMidlet.instance).vibrate (100);
                        if (selected)
                          GameScreen.selectorIndex = 0;
                      }
                    if (t.posX == posX - tileSize)
                      {
                        Effect.spawnExplosion (1, posX, posY);
                        t.posX = -1000;
                        t.posY = -1000;
                        ++counter;
                        if (OptionsScreen.vibrationEnabled)
                          Display.getDisplay (TMidlet.instance).vibrate (100);
                        if (selected)
                          GameScreen.selectorIndex = 0;
                      }
                  }
              }
            // A block has at most four neighbours; after three removals the scan stops and this
            // block is parked at once. counter is zeroed, so the test below is skipped.
            if (counter == 3)
              {
                posX = -1000;
                posY = -1000;
                counter = 0;
                break;
              }
          }
        // Any removal also parks this block, so a pair of matching blocks clears both.
        if (counter > 0)
          {
            posX = -1000;
            posY = -1000;
          }
    }
  }

  public final void
  update ()
  {
    switch (type)
    {
      case 16:
      case 17:
        // checkStack can move tiles on each call, so each of the up to three tests reads a fresh
        // result. A result of 0 keeps the tile still for this frame.
        if (checkStack (posX, posY) == 0)
          break;
        if (checkStack (posX, posY) == 1)
          blocked = false;
        if (checkStack (posX, posY) == 2)
          blocked = true;
        // speed acts as a delay: blocked frames count it up to 12, unblocked frames count it down
        // to 0, and the tile moves only at those ends. From 1, the eleventh blocked frame reaches
        // 12 and the tile then rises 4 pixels per blocked frame. Going from 12 back to 0 takes
        // twelve unblocked frames, after which it sinks 4 pixels per frame.
        if (!blocked && speed > 0)
          --speed;
        if (blocked && speed < 12)
          ++speed;
        if (speed == 12)
          {
            // Blocks above that overlap the column and pass isCarried move with this tile. The
            // cursor moves with a carried selected block so it stays on that block's position.
            for (int i = 0; i < TileMap.tiles.size (); ++i)
              {
                if (((Block) TileMap.tiles.elementAt (i)).posX + tileSize > posX
                    && ((Block) TileMap.tiles.elementAt (i)).posX < posX
                    + tileSize && ((Block) TileMap.tiles.elementAt (i)).posY <
                    posY && ((Block) TileMap.tiles.elementAt (i)).type > 17 &&
                    isCarried (((Block) TileMap.tiles.elementAt (i)), posX, posY))
                  {
                    if (GameScreen.cursorX == ((Block) TileMap.tiles.elementAt (i)).posX
                        && GameScreen.cursorY == ((Block) TileMap.tiles.elementAt (i)).posY
                        && GameScreen.selectorIndex == 1)
                      GameScreen.cursorY -= 4;
                    ((Block) TileMap.tiles.elementAt (i)).posY -= 4;
                  }
              }
            posY -= 4;
          }
        if (speed == 0)
          {
            for (int i = 0; i < TileMap.tiles.size (); ++i)
              {
                if (((Block) TileMap.tiles.elementAt (i)).posX + tileSize > posX
                    && ((Block) TileMap.tiles.elementAt (i)).posX < posX
                    + tileSize && ((Block) TileMap.tiles.elementAt (i)).posY <
                    posY && ((Block) TileMap.tiles.elementAt (i)).type > 17 &&
                    isCarried (((Block) TileMap.tiles.elementAt (i)), posX, posY))
                  {
                    if (GameScreen.cursorX == ((Block) TileMap.tiles.elementAt(i)).posX
                        && GameScreen.cursorY == ((Block) TileMap.tiles.elementAt(i)).posY
                        && GameScreen.selectorIndex == 1)
                      GameScreen.cursorY += 4;
                    ((Block) TileMap.tiles.elementAt (i)).posY += 4;
                  }
              }
            posY += 4;
          }
        break;
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
        // Dropping the selection also cancels any slide.
        if (GameScreen.selectorIndex == 0)
          GameScreen.pendingMove = 0;
        if (GameScreen.cursorX == posX && GameScreen.cursorY == posY
            && GameScreen.selectorIndex == 1)
          {
            boolean hasBlockBelow = false;
            for (int i = 0; i < TileMap.tiles.size (); ++i)
              {
                if (((Block) TileMap.tiles.elementAt (i)).posX < posX + tileSize
                    && ((Block) TileMap.tiles.elementAt (i)).posX + tileSize > posX
                    && ((Block) TileMap.tiles.elementAt (i)).posY == posY + tileStep)
                  {
                    hasBlockBelow = true;
                    break;
                  }
              }
            // Sliding happens only with something directly beneath and busy false. busy is one
            // shared flag rewritten by every block's landing check below, so it holds the outcome
            // of whichever block ran that check last.
            if (hasBlockBelow && !GameScreen.busy)
              {
                // A block left partly overlapping a tile in its row, or a type 16 or 17 tile whose
                // top lies inside this block's cell, snaps a full cell to that tile's side and
                // ends the slide. Example: posX 60 beside a tile at 48 gives 60 < 72 and 60 > 48,
                // so posX becomes 72.
                for (int i = 0; i < TileMap.tiles.size (); ++i)
                  {
                    if (posY == ((Block) TileMap.tiles.elementAt (i)).posY)
                      {
                        if (posX < ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize && posX > ((Block) TileMap.tiles.elementAt (i)).posX)
                          {
                            GameScreen.pendingMove = 0;
                            moveFrames = 0;
                            GameScreen.cursorX = ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize;
                            posX = ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize;
                            break;
                          }
                        else if (posX < ((Block) TileMap.tiles.elementAt (i)).posX
                            && posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX)
                          {
                            GameScreen.pendingMove = 0;
                            moveFrames = 0;
                            GameScreen.cursorX = ((Block) TileMap.tiles.elementAt (i)).posX
                            - tileSize;
                            posX = ((Block) TileMap.tiles.elementAt (i)).posX
                            - tileSize;
                            break;
                          }
                      }
                    else if ((((Block) TileMap.tiles.elementAt (i)).type == 17
                        || ((Block) TileMap.tiles.elementAt (i)).type == 16)
                        && ((Block) TileMap.tiles.elementAt (i)).posY < posY
                        + tileStep && posY < ((Block) TileMap.tiles.elementAt (i)).posY)
                      {
                        if (posX < ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize && posX > ((Block) TileMap.tiles.elementAt (i)).posX)
                          {
                            GameScreen.pendingMove = 0;
                            moveFrames = 0;
                            GameScreen.cursorX = ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize;
                            posX = ((Block) TileMap.tiles.elementAt (i)).posX
                            + tileSize;
                            break;
                          }
                        else if (posX < ((Block) TileMap.tiles.elementAt (i)).posX
                            && posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX)
                          {
                            GameScreen.pendingMove = 0;
                            moveFrames = 0;
                            GameScreen.cursorX = ((Block) TileMap.tiles.elementAt (i)).posX
                            - tileSize;
                            posX = ((Block) TileMap.tiles.elementAt (i)).posX
                            - tileSize;
                            break;
                          }
                      }
                  }
                // With no slide pending, looks for tiles exactly one cell left and right whose
                // vertical span overlaps this row.
                if (GameScreen.pendingMove == 0)
                  for (int i = 0; i < TileMap.tiles.size (); ++i)
                    {
                      if (leftBlocker == -1
                          && ((Block) TileMap.tiles.elementAt (i)).posX == posX - tileSize
                          && ((Block) TileMap.tiles.elementAt (i)).posY + tileStep
                          > posY
                          && ((Block) TileMap.tiles.elementAt (i)).posY < posY
                          + tileStep)
                        leftBlocker = i;
                      if (rightBlocker == -1
                          && ((Block) TileMap.tiles.elementAt (i)).posX == posX
                          + tileSize
                          && ((Block) TileMap.tiles.elementAt (i)).posY + tileStep
                          > posY
                          && ((Block) TileMap.tiles.elementAt (i)).posY < posY
                          + tileStep)
                        rightBlocker = i;
                      if (leftBlocker != -1 && rightBlocker != -1)
                        {
                          break;
                        }
                    }
                // The arrow flags are only set to true here. A found blocker leaves its flag
                // unchanged and has its index reset to -1 for the next frame.
                if (leftBlocker == -1)
                  GameScreen.canMoveLeft = true;
                else
                  leftBlocker = -1;
                if (rightBlocker == -1)
                  GameScreen.canMoveRight = true;
                else
                  rightBlocker = -1;
                // A slide moves 8 pixels per frame, so one 24-pixel cell takes three frames
                // (moveFrames 8, 16, 24), and the slide ends on the third.
                if (GameScreen.pendingMove == 1 && moveFrames < 24)
                  {
                    moveFrames += 8;
                    GameScreen.cursorX += 8;
                    posX += 8;
                  }
                if (GameScreen.pendingMove == 2 && moveFrames < 24)
                  {
                    moveFrames += 8;
                    GameScreen.cursorX -= 8;
                    posX -= 8;
                  }
                if (moveFrames >= 24)
                  {
                    GameScreen.pendingMove = 0;
                    moveFrames = 0;
                  }
              }
          }
        // Landing check for a block still on the board. The first tile overlapping horizontally
        // whose top is 1 to 24 pixels below this block's top sets posY one cell above that tile
        // and clears busy. Example: posY 100 and a tile at 124 keep posY at 100. Each non-matching
        // tile sets busy, so it ends true unless a support was found.
        for (int i = 0; i < TileMap.tiles.size (); ++i)
          {
            if (posX != -1000)
              {
                if (posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX
                    && posX < ((Block) TileMap.tiles.elementAt (i)).posX
                    + tileSize
                    && posY + tileStep >= ((Block) TileMap.tiles.elementAt (i)).posY
                    && posY < ((Block) TileMap.tiles.elementAt (i)).posY)
                  {
                    if (GameScreen.cursorX == posX && GameScreen.cursorY == posY
                        && GameScreen.selectorIndex == 1)
                      GameScreen.cursorY = ((Block) TileMap.tiles.elementAt (i)).posY
                      - tileStep;
                    posY = ((Block) TileMap.tiles.elementAt (i)).posY
                    - tileStep;
                    GameScreen.busy = false;
                    break;
                  }
                GameScreen.busy = true;
              }
          }
        // Without support the block drops a whole cell per frame, with the cursor following, and
        // an Effect of type 5 is added 12 pixels left of and below its centre. A parked block
        // skips the check above, so it acts on busy as another block left it.
        if (GameScreen.busy)
          {
            if (GameScreen.cursorX == posX && GameScreen.cursorY == posY
                && GameScreen.selectorIndex == 1)
              GameScreen.cursorY += tileStep;
            posY += tileStep;
            GameScreen.effects.addElement (new Effect (5, posX - 12,
                                                       posY + 12));
          }
        // With no slide pending, the block is pulled onto the column of the first type-below-16
        // tile it overlaps horizontally, at any height. The cursor follows without checking
        // selectorIndex.
        if (GameScreen.pendingMove == 0)
          for (int i = 0; i < TileMap.tiles.size (); ++i)
            {
              if (((Block) TileMap.tiles.elementAt (i)).type < 16
                  && posX + tileSize > ((Block) TileMap.tiles.elementAt (i)).posX
                  && posX < ((Block) TileMap.tiles.elementAt (i)).posX
                  + tileSize)
                {
                  if (GameScreen.cursorX == posX && GameScreen.cursorY == posY)
                    GameScreen.cursorX = ((Block) TileMap.tiles.elementAt (i)).posX;
                  posX = ((Block) TileMap.tiles.elementAt (i)).posX;
                  break;
                }
            }
    }
  }

  /**
   * Accelerating drop: speed grows by one each call, so from speed 1 the tile moves 1, 2, 3 pixels
   * and so on. Once past the screen height plus 10, the tile removes itself from TileMap.tiles and
   * sets GameScreen.transitioning.
   */
  public final void
  fall ()
  {
    posY += speed;
    ++speed;
    if (posY > Screen.screenHeight + 10)
      {
        TileMap.tiles.removeElement (this);
        GameScreen.transitioning = true;
      }
  }

  /**
   * Copies the cell at y type * tileStep of the Images.tiles strip, so type 19 starts at 456,
   * centred on posX and posY. Every call also paints whichever cursor arrows are flagged, the
   * right arrow mirrored from the same 12x12 image, so each drawn block repaints them.
   */
  public final void
  draw (Graphics g)
  {
    g.drawRegion (Images.tiles, 0, type * tileStep, tileSize, tileStep, 0, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
    if (GameScreen.canMoveLeft)
      g.drawRegion (Images.arrow, 0, 0, 12, 12, 0, GameScreen.cursorX - tileSize, GameScreen.cursorY, Graphics.HCENTER | Graphics.VCENTER);
    if (GameScreen.canMoveRight)
      g.drawRegion (Images.arrow, 0, 0, 12, 12, Sprite.TRANS_MIRROR, GameScreen.cursorX + tileSize, GameScreen.cursorY, Graphics.HCENTER | Graphics.VCENTER);
  }
}
