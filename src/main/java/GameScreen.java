/*
 * Runs the in-level puzzle screen. update reads the pressed keys to move a cursor, request a block
 * move, scroll the view, toggle camera mode or open a pause menu. postUpdate then advances blocks,
 * effects, the sliding gate, the menu animation and level changes each frame, and paint draws the
 * scrolled board, a fixed HUD and the gate on top. The three share static state such as the
 * cursor, scroll offsets, selectorIndex, pendingMove and the transition flags. The gate closing
 * fully (slideOffset reaching centerX) is the point where the level advances or another screen is
 * activated, after which the gate opens again.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Screen 
{
	/**
	 * View offset applied with Graphics.translate in paint; cursor mode moves it in steps of 24,
	 * camera mode in steps of 2.
	 */
	public static int scrollX = 0;
	public static int scrollY = 0;
	static int level;
	private static TileMap tileMap;
	/**
	 * Cleared at the start of each postUpdate block pass; update only sets pendingMove toward a
	 * side whose flag is true.
	 */
	static boolean canMoveLeft;
	static boolean canMoveRight;
	/**
	 * Arrow offsets for camera mode: each counts from 0 down to -4, snaps back to 0 on reaching -5
	 * and flips, then counts up to 4 and snaps back, a ten-frame cycle.
	 */
	private static int pulseX = 0;
	private static int pulseY = 0;
	private static boolean pulseXDown;
	private static boolean pulseYDown;
	private static int retries = 0;
	/**
	 * 0 moves the cursor freely, 1 makes left/right request a move instead; paint also uses it to
	 * pick the frame row.
	 */
	static int selectorIndex = 0;
	/**
	 * Cursor position in board coordinates, drawn inside the translated view.
	 */
	static int cursorX = -1;
	static int cursorY = -1;
	private static boolean cameraMode;
	public static Vector effects = new Vector();
	static boolean busy;

	private boolean inMenu;
	/**
	 * Menu panel edges start at centerY and spread 6 pixels a frame in postUpdate.
	 */
	private int menuTop = centerY;
	private int menuBottom = centerY;
	private int menuIndex = 0;
	
	/**
	 * Width of each gate half: 0 is fully open, centerX fully closed.
	 */
	int slideOffset = 0;
	public static boolean transitioning;
	public static boolean fadingOut;
	private boolean closing;
	
	boolean requestMenu;
	private boolean gameOver;
	private boolean pendingOptions;
	private boolean pendingHelp;
	
	/**
	 * 0 means no request; 1 is set for right and 2 for left, only while it is 0 and busy is false.
	 */
	static int pendingMove = 0;

	public GameScreen()
	{
		level = 1;

		tileMap = new TileMap();
	}

	/**
	 * Restores cursor, scroll, menu and pulse defaults and reloads the level through tileMap. With
	 * fadingOut set the gate starts fully closed, and postUpdate then opens it.
	 */
	public final void reset()
	{
		pulseYDown = false;
		pulseXDown = false;
		pulseX = 0;
		pulseY = 0;
		cursorY = -1;
		cursorX = -1;
		canMoveRight = false;
		canMoveLeft = false;
		selectorIndex = 0;
		inMenu = false;
		menuBottom = menuTop = centerY;
		menuIndex = 0;
		scrollX = 0;
		scrollY = 0;
		pendingMove = 0;
		tileMap.loadLevel();
		gameOver = false;
		if(fadingOut)
			slideOffset = centerX;
		
		if(effects.size() > 0) effects.removeAllElements();
	}

	public final void update()
	{
		if(!gameOver)
		{
			// With selector 0 the cursor steps one tile right unless a solid block blocks
			// direction 3. The scroll bound is checked before the step, so with screenWidth 240
			// (bound 12) one step takes scrollX from 0 to -24.
			if(pressedKeys[keyRight])
			{
				if(!cameraMode)
				{
					if(!inMenu)
					{
						if(selectorIndex == 0 && cursorX <= screenWidth && !collidesWith(3))
							cursorX += Block.tileSize;
						
						if(selectorIndex == 1 && canMoveRight && cursorX <= screenWidth && pendingMove == 0 && !busy)
							pendingMove = 1;
						
						if(cursorX + scrollX >= screenWidth && scrollX > -((264 - screenWidth) / 2))
							scrollX -= 24;
					}

					// Only cursor mode clears keys here, so each press moves the cursor once;
					// camera mode leaves them set.
					clearKeys();
				}
				
				if(cameraMode)
				{
					if(tileMap.originX + 264 >= screenWidth && scrollX >= -((264 - screenWidth) / 2))
						scrollX -= 2;
				}
			}
				
			if(pressedKeys[keyLeft])
			{
				if(!cameraMode)
				{
					if(!inMenu)
					{
						// Directions passed to collidesWith are 0 up, 1 down, 2 left, 3 right,
						// matching these key branches.
						if(selectorIndex == 0 && cursorX >= 0 && !collidesWith(2))
							cursorX -= Block.tileSize;
						
						if(selectorIndex == 1 && canMoveLeft && cursorX >= 0 && pendingMove == 0 && !busy)
							pendingMove = 2;

						if(cursorX + scrollX <= 0 && scrollX < (264 - screenWidth) / 2)
							scrollX += 24;
					}
						
					clearKeys();
				}
				
				if(cameraMode)
				{
					if(tileMap.originX <= 0 && scrollX <= (264 - screenWidth) / 2)
						scrollX += 2;
				}
			}
				

			if(pressedKeys[keyUp])
			{
				if(!cameraMode)
				{
					// In the menu, up/down only change menuIndex; postUpdate wraps -1 and
					// pauseMenu.length around.
					if(!inMenu)
					{
						if(selectorIndex == 0 && cursorY >= 0 && !collidesWith(0))
							cursorY -= Block.tileStep;
						
						if(cursorY + scrollY <= 0 && scrollY <= (264 - screenHeight) / 2)
							scrollY += 24;
					}
					else
						menuIndex--;
					
					clearKeys();
				}
				
				if(cameraMode)
				{
					if(tileMap.originY <= 0 && scrollY <= (264 - screenHeight) / 2)
						scrollY += 2;
				}
			}


			if(pressedKeys[keyDown])
			{
				if(!cameraMode)
				{
					if(!inMenu)
					{
						if(selectorIndex == 0 && cursorY <= screenHeight && !collidesWith(1))
							cursorY += Block.tileStep;
						
						if(cursorY + scrollY >= screenHeight && scrollY > -(264 - screenHeight) / 2)
							scrollY -= 24;
					}
					else
						menuIndex++;
					
					clearKeys();
				}
				
				if(cameraMode)
				{
					if(tileMap.originY + 264 >= screenHeight && scrollY >= -(264 - screenHeight) / 2)
						scrollY -= 2;
				}
			}
				
			if(pressedKeys[keyFire] && !cameraMode)
			{
				if(inMenu || pendingMove != 0)
				{
					// Menu choices are ignored while the gate is sliding, so a second request
					// cannot start mid-transition.
					if(slideOffset <= 0)
					{
						// Index 0 closes the menu at once; 1 to 3 set requestMenu, with a flag for
						// help or options, and postUpdate acts on them once the gate has closed.
						switch(menuIndex)
						{
							case 0:
								// Continue
								inMenu = false;
								menuIndex = 0;
								menuBottom = menuTop = centerY;
								break;

							case 1:
								pendingHelp = true;
								requestMenu = true;
								break;
								
							case 2:
								pendingOptions = true;
								requestMenu = true;
								break;
								
							case 3:
								requestMenu = true;
								// Quit

								if(MusicPlayer.volume > 0) MusicPlayer.playMusic("/intro.mid");
								// Saves only when the current level is beyond the stored count.
								if(level > MenuScreen.levelCount)
									MenuScreen.saveProgress();
								break;
						}
					}
				}
				else
				{
					if(selectorIndex == 1)
						selectorIndex = 0;
					else if(selectorIndex == 0)
						selectorIndex = 1;
				}
				
				clearKeys();
			}

			// Soft right restarts the level and counts the retry shown in the HUD.
			if(pressedKeys[keySoftRight] && !inMenu && !cameraMode)
			{
				reset();
				retries++;
				clearKeys();
			}
	
			if(pressedKeys[keySoftLeft] && !cameraMode)
			{
				inMenu = true;
				clearKeys();
			}
			
			// Key index 10 toggles camera mode; while on, arrows scroll by 2 and fire and soft
			// keys are ignored.
			if(pressedKeys[10])
			{
				if(!cameraMode)
					cameraMode = true;
				else
					cameraMode = false;
					
				clearKeys();
			}
		}
		
		// On the end screen only fire counts: it asks postUpdate to close the gate and return to
		// the menu.
		if(gameOver)
		{
			if(pressedKeys[keyFire])
				requestMenu = true;
			
			clearKeys();
		}
	}

	/**
	 * Per-frame logic run after update. Matching runs before block updates, the closed gate is
	 * acted on before the reopen check, and falling starts only once boardCleared holds.
	 */
	public final void postUpdate()
	{
		if(!boardCleared())
		{
			// With selector 1 the first active block (type 16 to 26) under the cursor gets
			// removeMatches(true); the next loop calls removeMatches(false) on every other active
			// block. Both skip the first two tiles and the last.
			for(int i = 2; i < TileMap.tiles.size() - 1; i++)
			{
				if(((Block)TileMap.tiles.elementAt(i)).type > 15 && ((Block)TileMap.tiles.elementAt(i)).type < 27 && ((Block)TileMap.tiles.elementAt(i)).posX == cursorX && ((Block)TileMap.tiles.elementAt(i)).posY == cursorY && selectorIndex == 1) 
				{
					((Block)TileMap.tiles.elementAt(i)).removeMatches(true);
					break;
				}
			}
			
			for(int i = 2; i < TileMap.tiles.size() - 1; i++) 
			{
				if(((Block)TileMap.tiles.elementAt(i)).type > 15 && ((Block)TileMap.tiles.elementAt(i)).type < 27)
					if(((Block)TileMap.tiles.elementAt(i)).posX != cursorX || ((Block)TileMap.tiles.elementAt(i)).posY != cursorY)
						((Block)TileMap.tiles.elementAt(i)).removeMatches(false);
			}
		}

		if(inMenu)
		{
			menuTop -= 6;
			menuBottom += 6;
		}
		
		// The gate closes 6 pixels a frame during a level transition until it starts reopening, or
		// when another screen was requested.
		if((transitioning && !closing) || requestMenu)
			slideOffset += 6;
		
		if(closing)
			slideOffset -= 6;
		
		if(effects.size() > 0)
		{
			for(int i = 0; i < effects.size(); i++)
				((Effect)effects.elementAt(i)).update();
		}
		
	    canMoveRight = canMoveLeft = false;

		if(!transitioning)
		{
			for(int i = 0; i < TileMap.tiles.size(); i++)
			{
				Block tile = (Block)TileMap.tiles.elementAt(i);
				if(tile.type > 15 && tile.type < 27)
					tile.update();
			}
		}

		if(menuIndex == -1)
			menuIndex = Strings.pauseMenu.length - 1;
	
		if(menuIndex == Strings.pauseMenu.length)
			menuIndex = 0;
	
		// Gate fully closed: clamp, then advance the level if a transition, not a fade, caused it.
		// Finishing level 3 gives 4; 4 % 4 == 0, so nothing is saved and the continue screen shows
		// if levelCount is below 4. Finishing 4 gives 5, which saves and plays game2.mid; leaving
		// 16 gives 17 and the end screen.
		if(slideOffset >= centerX)
		{
			slideOffset = centerX;
			if(!fadingOut && transitioning)
			{
				level++;
				transitioning = false;
			
				if(level <= 16)
				{
					if(level % 4 != 0 || level >= 16)
						MenuScreen.saveProgress();
					else if(MenuScreen.levelCount < level)
						GameCanvas.continueScreen.activate();

					reset();
				
					if(MusicPlayer.volume > 0)
					{
						switch(level)
						{
							case 1:
								MusicPlayer.playMusic("/game.mid");
								break;

							case 5:
								MusicPlayer.playMusic("/game2.mid");
								break;

							case 9:
								MusicPlayer.playMusic("/game3.mid");
								break;

							case 13:
								MusicPlayer.playMusic("/game.mid");
								break;
						}
					}
				}
				else if(level == 17)
				{
					gameOver = true;
					Effect.spawnLightStars(centerX, centerY);
				}
			}
			
			// Without a pending request the gate reopens; with one, another screen is activated
			// instead, checked in order: end screen, help, options, menu.
			if(!requestMenu)
				closing = true;
				
			if(requestMenu && gameOver) 
			{
				gameOver = false;
				effects.removeAllElements();
				GameCanvas.menuScreen.activate();

				if(MusicPlayer.volume > 0) MusicPlayer.playMusic("/intro.mid");
			}
			else if(requestMenu && pendingHelp) 
			{
				if(MusicPlayer.volume > 0) MusicPlayer.playMusic("/intro.mid");
				GameCanvas.helpScreen.reset();
				FadeScreen.gameMode = 1;
				GameCanvas.helpScreen.activate();
				pendingHelp = false;
			}
			else if(requestMenu && pendingOptions) 
			{
				if(MusicPlayer.volume > 0) MusicPlayer.playMusic("/intro.mid");
				OptionsScreen.mode = 1;
				GameCanvas.optionsScreen.reset();
				GameCanvas.optionsScreen.activate();
				pendingOptions = false;
			}
			else if(requestMenu) 
			{
				GameCanvas.menuScreen.activate();
			}
						
			requestMenu = false;
		}

		// Reopened: the offset falls by 6 from centerX, e.g. 120 goes 6, 0, -6 and stops there,
		// clearing the transition flags.
		if(slideOffset <= -3)
		{
			transitioning = false;
			closing = false;
			slideOffset = 0;
			fadingOut = false;
		}
		
		// Once cleared, every tile's fall is called, last to first.
		if(boardCleared())
		{
			for(int i = TileMap.tiles.size() - 1; i >= 0; i--)
				((Block)TileMap.tiles.elementAt(i)).fall();
		}

		// Snaps a selector-0 cursor onto a solid tile's row (type below 16) when it lies within
		// half a tileStep of that tile's posY; only Y is compared. With tileStep 24 and posY 100,
		// cursorY 88..99 or 101..112 becomes 100.
		if(!transitioning)
		{
			for(int i = 0; i < TileMap.tiles.size(); i++)
			{
				if(
					((cursorY <=  ((Block)TileMap.tiles.elementAt(i)).posY + Block.tileStep / 2 && cursorY + Block.tileStep > ((Block)TileMap.tiles.elementAt(i)).posY + Block.tileStep) || 
					(cursorY + Block.tileStep >= ((Block)TileMap.tiles.elementAt(i)).posY + Block.tileStep / 2 && cursorY < ((Block)TileMap.tiles.elementAt(i)).posY))
				) 
				{
					if(((Block)TileMap.tiles.elementAt(i)).type < 16 && selectorIndex == 0)
					{
						cursorY = ((Block)TileMap.tiles.elementAt(i)).posY;
						break;
					}
				}
			}
		}

		if(!pulseXDown)
		{
			if(--pulseX == -5)
			{
				pulseX = 0;
				pulseXDown = true;
			}
		}
		else if(++pulseX == 5)
		{
			pulseX = 0;
			pulseXDown = false;
		}

		if(!pulseYDown)
		{
			if(--pulseY == -5)
			{
				pulseY = 0;
				pulseYDown = true;
			}
		}
		else if(++pulseY == 5)
		{
			pulseY = 0;
			pulseYDown = false;
		}

		// Stops the menu at a fixed top with a 120-pixel panel; paint draws the items only once
		// menuTop equals this value.
		if(menuTop <= (screenHeight / 3 - 20))
		{
			menuTop = (screenHeight / 3 - 20);
			menuBottom = menuTop + 120;
		}
	}

	/**
	 * True when a cursor-sized box hits any tile of type 15 or lower in the given direction, as
	 * judged by GameUtil.checkHit; an empty tile list gives false.
	 */
	private static boolean collidesWith(int direction)
	{
		for(int j = 0; j < TileMap.tiles.size(); j++)
		{
			if
			(
				((Block)TileMap.tiles.elementAt(j)).type <= 15 && 
				GameUtil.checkHit(cursorX, cursorY, Block.tileSize, Block.tileStep, ((Block)TileMap.tiles.elementAt(j)).posX, ((Block)TileMap.tiles.elementAt(j)).posY, Block.tileSize, Block.tileStep, direction)
			)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The view is translated by scroll, so board and cursor use board coordinates, while HUD,
	 * menu, arrows and gate subtract scroll to stay fixed on screen.
	 */
	public final void paint(Graphics g)
	{
		g.setColor(0x203902);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.translate(scrollX, scrollY);
		// A 240-wide screen draws its background from the top-left; other sizes centre the larger
		// image.
		if(screenWidth == 240)
			g.drawImage(Images.background240, 0 - scrollX, 0 - scrollY, 0);
		else 
			g.drawImage(Images.background320, screenWidth / 2 - scrollX, screenHeight / 2 - scrollY, Graphics.HCENTER | Graphics.VCENTER);
			
		if(!gameOver)
		{
			if(!inMenu)
				TileMap.paint(g);

			g.drawImage(Images.menuImage2, 0 - scrollX, 4 - scrollY, 0);
			Drawer.hudFont.drawString(g, Strings.retryLabel + ": " + retries, 6 - scrollX, 7 - scrollY, 0);
			g.drawImage(Images.menuImage2, screenWidth - Drawer.hudFont.stringWidth(Strings.levelLabel + " " + level) - 25 - scrollX, 4 - scrollY, 0);
			Drawer.hudFont.drawString(g, Strings.levelLabel + " " + level, (screenWidth - Drawer.hudFont.stringWidth(Strings.levelLabel + " " + level) - 13) - scrollX, 6 - scrollY, 0);
		
			if(!cameraMode && !inMenu)
			{
				g.drawImage(Images.menuImage2, 0 - scrollX, (screenHeight - 15) - (Drawer.hudFont.getHeight()) / 2 - scrollY, 0);
				Drawer.hudFont.drawString(g, Strings.retryLabel, 14 - scrollX, (screenHeight - 5) - Drawer.hudFont.getHeight() - scrollY, 0);
				g.drawImage(Images.menuImage2, centerX - scrollX, (screenHeight + 3) - Drawer.hudFont.getHeight() - scrollY, Graphics.HCENTER | Graphics.VCENTER);
				Drawer.hudFont.drawString(g, Strings.selectLabel, centerX - scrollX, (screenHeight - 5) - Drawer.hudFont.getHeight() - scrollY, 2);
				g.drawImage(Images.menuImage2, (screenWidth - Drawer.hudFont.stringWidth("Menu")) - 30 - scrollX, (screenHeight - 7) - Drawer.hudFont.getHeight() - scrollY, 0);
        		Drawer.hudFont.drawString(g, "Menu", (screenWidth - Drawer.hudFont.stringWidth("Menu")) - 15 - scrollX, (screenHeight - 5) - Drawer.hudFont.getHeight() - scrollY, 0);
			}
			
			// The frame image holds one row per selector state, picked by selectorIndex *
			// tileStep.
			if(!inMenu)
				g.drawRegion(Images.frame, 0, selectorIndex * Block.tileStep, Block.tileSize, Block.tileStep, 0, cursorX, cursorY, Graphics.HCENTER | Graphics.VCENTER);
			
			if(inMenu)
			{
				g.drawRegion(Images.levelBadge, 0, 0, Images.levelBadge.getWidth(), Images.levelBadge.getHeight(), Sprite.TRANS_NONE, centerX - scrollX, menuTop - scrollY, Graphics.TOP | Graphics.HCENTER);
				g.drawRegion(Images.levelBadge, 0, 0, Images.levelBadge.getWidth(), Images.levelBadge.getHeight(), Sprite.TRANS_MIRROR_ROT180, centerX - scrollX, menuBottom - scrollY, Graphics.BOTTOM | Graphics.HCENTER);

				if(menuTop == screenHeight / 3 - 20)
				{
					for(int i = 0; i < Strings.pauseMenu.length; i++)
					{
						if(menuIndex == i)
						{ 
							g.drawRegion(Images.arrow, 0, 0, Images.arrow.getWidth(), Images.arrow.getHeight(), Sprite.TRANS_MIRROR, centerX - scrollX - Drawer.menuFont.stringWidth(Strings.pauseMenu[i]) / 2 - 3, (menuTop + 15) + i * Drawer.menuFont.getHeight() + 12 - scrollY, Graphics.RIGHT | Graphics.VCENTER);
							g.drawRegion(Images.arrow, 0, 0, Images.arrow.getWidth(), Images.arrow.getHeight(), Sprite.TRANS_NONE, centerX - scrollX + Drawer.menuFont.stringWidth(Strings.pauseMenu[i]) / 2 + 3, (menuTop + 15) + i * Drawer.menuFont.getHeight() + 12 - scrollY, Graphics.VCENTER | Graphics.LEFT);
						}
						Drawer.menuFont.drawString(g, Strings.pauseMenu[i], centerX - scrollX, (menuTop + 15) + i * Drawer.menuFont.getHeight() - scrollY, 2);
					}
				}
			}
			
			if(cameraMode && !inMenu)
			{
				// Each arrow pair moves in opposite directions by its pulse offset, so they
				// breathe in and out.
				g.drawRegion(Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_NONE, (screenWidth / 2 - Images.arrowUp.getWidth() / 2) - scrollX, 10 - scrollY + pulseY, 0);
				g.drawRegion(Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_MIRROR_ROT180, (screenWidth / 2 - Images.arrowUp.getWidth() / 2) - scrollX, ((screenHeight - 10) - Images.arrowUp.getHeight()) - scrollY - pulseY, 0);
				g.drawRegion(Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_MIRROR_ROT270, 10 - scrollX + pulseX, (screenHeight / 2 - Images.arrowUp.getHeight() / 2) - scrollY, 0);
				g.drawRegion(Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_ROT90, (screenWidth - Images.arrowUp.getWidth() / 2 - 10) - scrollX - pulseX, (screenHeight / 2 - Images.arrowUp.getHeight() / 2) - scrollY, 0);
			}
		}

		if(effects.size() > 0)
		{
			for(int i = 0; i < effects.size(); i++)
			((Effect)effects.elementAt(i)).render(g);
		}

		if(gameOver)
		{
			Drawer.menuFont.drawString(g, Strings.theEndText, centerX - 20 - scrollX, centerY - 25 - scrollY, 2);
			g.drawImage(Images.fruit, centerX - scrollX, centerY + 20 - scrollY, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(Images.menuImage2, centerX - scrollX, screenHeight - Drawer.hudFont.getHeight() - scrollY, Graphics.HCENTER | Graphics.VCENTER);
			Drawer.hudFont.drawString(g, Strings.okLabel, centerX - scrollX, (screenHeight - 8) - Drawer.hudFont.getHeight() - scrollY, 2);
		}
		
		// Each gate half is a strip slideOffset wide at a screen edge with a gate image on its
		// inner side; at 0 the strips are empty and the images sit just outside the screen.
		g.setColor(0x948a7a);
		g.fillRect(0 - scrollX, 0 - scrollY, slideOffset, screenHeight);
		
		g.fillRect(screenWidth - slideOffset - scrollX, 0 - scrollY, slideOffset, screenHeight);

		g.drawRegion(Images.gate, 0, 0, Images.gate.getWidth(), Images.gate.getHeight(), Sprite.TRANS_MIRROR, slideOffset - scrollX, 0 - scrollY, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(Images.gate, screenWidth - slideOffset - scrollX, 0 - scrollY, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * True when no tile of type above 18 still has a posX other than -1000; an empty list also
	 * counts as cleared.
	 */
	private static boolean boardCleared()
	{
		if(TileMap.tiles.size() > 0)
		{
			for(int i = 0; i < TileMap.tiles.size(); i++)
			{
				if(((Block)TileMap.tiles.elementAt(i)).type > 18 && ((Block)TileMap.tiles.elementAt(i)).posX != -1000)
					return false;
			}

			return true;
		}
		else
		{
			return true;
		}
	}
}
