/*
 * Runs the main play screen: each frame manageScene adds wins from the win button and the
 * auto-click timer, applies finished purchases, handles input for whichever modal is open, and
 * rebuilds the text labels only when something changed. Shared static state connects the pieces.
 * purchaseComplete carries a purchase result into the next frame, billingScreenOpen and helpOpen
 * pick which input branch runs, and needUpdate defers label work to one rebuild at the end of the
 * frame. initializeResources must run before initializeScene, because the labels and the upgrade
 * list it builds are read by rebuildLabels. renderScene draws the base screen first and any open
 * modal last, so modals cover it.
 */
package com.galtevik.relichunter.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galtevik.relichunter.GameStats;
import com.galtevik.relichunter.RelicHunterGame;
import com.galtevik.relichunter.game.upgrades.AutoClickM;
import com.galtevik.relichunter.game.upgrades.AutoClicker;
import com.galtevik.relichunter.game.upgrades.ClickM;
import com.galtevik.relichunter.game.upgrades.ManualClickM;
import com.galtevik.relichunter.game.upgrades.MultiplierCompoundingM;
import com.galtevik.relichunter.game.upgrades.Upgrade;
import com.galtevik.relichunter.game.upgrades.WinCompoundingM;
import com.galtevik.relichunter.utilities.C;
import com.galtevik.relichunter.utilities.DisplayUtils;
import com.galtevik.relichunter.utilities.FloatingText;
import com.galtevik.relichunter.utilities.Fnt;
import com.galtevik.relichunter.utilities.FontManager;
import com.galtevik.relichunter.utilities.MyBitmapFontCache;
import com.galtevik.relichunter.utilities.MyInputPreProcessor;
import com.galtevik.relichunter.utilities.MySprite;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.Scene;
import com.galtevik.relichunter.utilities.TRWrapper;
import com.galtevik.relichunter.utilities.TextBoxNoHeader;
import com.galtevik.relichunter.utilities.TextBoxWithHeader;
import com.galtevik.relichunter.utilities.TextObjectFactory;
import com.galtevik.relichunter.utilities.TouchState;
import com.galtevik.relichunter.utilities.UtilStatics;

public class PlayScene extends Scene {
	/**
	 * Single shared instance; nearly all of its state is static, so other code reaches buttons,
	 * labels and flags through the class.
	 */
	public static PlayScene INSTANCE = new PlayScene();

	public static MySprite winButton;
	public static MySprite helpButton;
	/**
	 * Set during a frame and cleared at the start of the next manageScene; when true, the end of
	 * manageScene calls rebuildLabels once.
	 */
	private boolean needUpdate;
	/**
	 * Frames counted since the billing screen opened, used to delay its first draw.
	 */
	private int count;
	/**
	 * Guards rendering of the billing boxes, which is held back until their positions have been
	 * computed over a few frames.
	 */
	private boolean billingScreenReady;
	
	/**
	 * Index order is fixed by initializeResources; rebuildLabels and renderScene read entries 1 to
	 * 5 by position.
	 */
	public static Array<Upgrade> upgrades;
	public static TextBoxWithHeader billing;
	public static TextBoxWithHeader slipstream;
	
	public static TextBoxWithHeader helpWindow;
	public static boolean helpOpen;

	public static TextBoxWithHeader iap1;
	public static TextBoxWithHeader iap2;
	public static TextBoxWithHeader iap3;
	public static TextBoxWithHeader iap4;
	public static TextBoxNoHeader autoTip;
	
	public static MyBitmapFontCache autoClickLabel;
	public static MyBitmapFontCache resetLabel;
	public static MyBitmapFontCache cheatLabel;
	public static MyBitmapFontCache clickMLabel;
	public static MyBitmapFontCache winsHeadingLabel;
	public static MyBitmapFontCache winsCountLabel;
	public static MyBitmapFontCache multipliersLabel;
	
	public static TextBoxNoHeader highscoreButton;
	public static TextBoxNoHeader timeWarpButton;
	public static TextBoxNoHeader signOutButton;
	public static TextBoxNoHeader achieveButton;
	
	/**
	 * Seconds until the next automatic award; it counts down by the frame delta and goes negative
	 * while no auto clicker is owned.
	 */
	public static float autoClickTimer = 0;
	/**
	 * Seconds the pro tip has been visible; it only advances while the tip is drawn and is never
	 * reset here.
	 */
	public static float timer = 0;
	/**
	 * Fade-in length of the pro tip, in seconds.
	 */
	public static float proTipFadeTime = 3;

	public static TextBoxWithHeader purchaseCongrats;
	public static boolean billingScreenOpen;
	/**
	 * 0 means nothing pending, 1 to 3 are the three time-warp purchases, 4 is a slipstream
	 * purchase, and -1 means the congratulation box is showing until the next touch.
	 */
	public static int purchaseComplete;
	
	/**
	 * Scaled by DisplayUtils.zoomScale at the start of initializeResources, then subtracted from
	 * the y of every element placed along the top edge.
	 */
	public static float adSizeY = 0;
	
	@Override
	public void initializeResources() {
		
		//Game initialization code
		adSizeY *= DisplayUtils.zoomScale;
		
		// Clears per-session flags so a reinitialised scene starts with no pending purchase, open
		// modal or queued rebuild.
		purchaseComplete = 0;
		needUpdate = false;
		timer = 0;
		autoClickTimer = 0;
		billingScreenOpen = false;
		helpOpen = false;
		
		backdrop = DisplayUtils.spaceBackdrop;
		
		resetLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.M));
		resetLabel.setCenteredText("Reset Data", C.wp - C.p(15), C.hp - adSizeY - C.p(15));
				
		cheatLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.M));
		cheatLabel.setCenteredText("Wins x10", C.p(15), C.hp - adSizeY - C.p(15));
		
		clickMLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.L));
		
		autoClickLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
		autoClickLabel.setColor(0, 0, 0, 1);
				
		//CENTERED IN rebuildLabels()
		winsHeadingLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.M));
		winsCountLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.X));
		multipliersLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
				
		// The win button is created and centred before the two buttons below it, whose y is
		// computed from winButton.getY().
		winButton = MySprite.init(TRWrapper.winButton);
		winButton.setCenter(C.cwp, C.chp + C.p(30));
				
		helpButton = MySprite.init(TRWrapper.help);
		helpButton.setCenter(C.cwp, C.hp - C.p(5) - adSizeY);
		
		billing = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.L), Fnt.B.getSize(FontManager.FontSize.S));
		billing.set(
			"Time Warp",
			"A time warp instantly gives you the wins you would have accumulated from auto clicks in the said time, using your current auto multiplier and auto click delay.  Use it to quickly climb the leaderboard!",
			C.cwp, C.chp + C.p(29), C.p(85), C.p(62), BitmapFont.HAlignment.LEFT);
		
		//POSITIONS CALCULATED IN conditional in manageScene()
		slipstream = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.L), Fnt.B.getSize(FontManager.FontSize.S));
		
		helpWindow = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.L), Fnt.B.getSize(FontManager.FontSize.S));
		helpWindow.set(
			"Help", 
			"Accumulate wins to climb the leaderboard and unlock all of the achievements.  The final achievement requires 1,000 trillion wins!\n\nInitially, you gain 1 win per click of the Win button.  However, you will gain wins faster after purchasing a few upgrades.  You can purchase Click Multipliers (CM) with your wins.  Each click multiplier will multiply the number of wins you get per click of the Win button.  Once you have a few CMs, purchase an Auto Clicker (AC).  The AC will click the button for you, and will continue clicking even when you are not playing!  Each subsequent upgrade costs a number of the prior upgrade.  It is not always advantages to purchase upgrades right away!\n\n  The function of the later upgrades is up to you to discover, but you can always view your current Manual and Auto multiplier values at the center of the screen.  Good luck, and happy winning!",
			C.cwp, C.chp, C.wp - C.p(5), BitmapFont.HAlignment.LEFT);
		
		purchaseCongrats = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.L), Fnt.B.getSize(FontManager.FontSize.M));
		purchaseCongrats.set(
				"Time Warp!",
				"Congratuations!  You gained",
				C.cwp, C.chp, C.p(50), C.p(80), BitmapFont.HAlignment.CENTER);
		
		//CENTERED AND CALCULATED IN manageScene()
		iap1 = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.M), Fnt.B.getSize(FontManager.FontSize.S));
		iap2 = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.M), Fnt.B.getSize(FontManager.FontSize.S));
		iap3 = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.M), Fnt.B.getSize(FontManager.FontSize.S));
		iap4 = new TextBoxWithHeader(Fnt.B.getSize(FontManager.FontSize.M), Fnt.B.getSize(FontManager.FontSize.S));
				
		highscoreButton = new TextBoxNoHeader(Fnt.B.getSize(FontManager.FontSize.M), "Leaderboard", C.cwp - C.p(22), winButton.getY() - C.p(8) / 2 - C.p(10), C.p(40), C.p(8));
		
		timeWarpButton = new TextBoxNoHeader(Fnt.B.getSize(FontManager.FontSize.M), "Advanced Tech.", C.cwp + C.p(22), winButton.getY() - C.p(8) / 2  - C.p(10), C.p(40), C.p(8));
		// Pro tip box near the bottom; renderScene fades it in only while auto clickers are owned
		// but the fourth upgrade is still locked.
		autoTip = new TextBoxNoHeader(Fnt.B.getSize(FontManager.FontSize.S), "Pro Tip: Auto clickers continue clicking even when the game is closed!", C.cwp, C.p(30), C.wp - C.p(15), C.p(10));
		
		signOutButton = new TextBoxNoHeader(Fnt.B.getSize(FontManager.FontSize.S), "Sign Out", C.wp - C.p(10), C.hp - C.p(4.5f) - adSizeY, C.p(18), C.p(7.5f));
		achieveButton = new TextBoxNoHeader(Fnt.B.getSize(FontManager.FontSize.S), "Achievements", C.p(15), C.hp - C.p(4.5f) - adSizeY, C.p(27), C.p(7.5f));
				
		// Each entry's second string names the previous entry's abbreviation, which forms the
		// purchase chain shown on screen.
		upgrades = new Array<Upgrade>();
		
		Upgrade temp = new ClickM();
		temp.set("Click Multipliers (CM)", "Wins", 1);
		upgrades.add(temp);
		
		temp = new AutoClicker();
		temp.set("Auto Clickers (AC)", "CM", 2);
		upgrades.add(temp);
		
		temp = new ManualClickM();
		temp.set("Manual Click Multipliers (MCM)", "AC", 3); 
		upgrades.add(temp);
		
		temp = new AutoClickM();
		temp.set("Auto Click Multipliers (ACM)", "MCM", 4); 
		upgrades.add(temp);

		temp = new MultiplierCompoundingM();
		temp.set("Multiplier Compounding Multipliers (MM)", "ACM", 5); 
		upgrades.add(temp);	
		
		temp = new WinCompoundingM();
		temp.set("Win Compounding Multipliers (WM)", "MM", 6); 
		upgrades.add(temp);		
		
		// Effects get their resources after the scene's own objects are built.
		EffectManager.initializeResources();
	}
	
	
	@Override
	public void initializeScene() {		
		// Stats are loaded first because rebuildLabels reads them.
		GameStats.initialize();
		rebuildLabels();
	}

	@Override
	public void manageScene() {
		
		// Clearing here also drops any updateLabels request made before this frame's manageScene
		// ran.
		needUpdate = false;
		
		// At most one auto award happens per frame. The timer is reset to the full delay rather
		// than carried over, so any overshoot below zero is discarded. While acLevel is 0 the
		// timer keeps falling, so the first award fires on the first frame after an auto clicker
		// is bought.
		autoClickTimer -= UtilStatics.delta;
		if(autoClickTimer < 0 && GameStats.acLevel >= 1) {
			addWins(GameStats.autoWins());
			autoClickTimer = GameStats.autoClickDelay();
		}

		// Purchase results are applied here, in the game loop. Time-warp wins go straight into
		// GameStats.wins, skipping addWins, so mostWins and achievements are not touched on this
		// path.
		if(purchaseComplete != 0){
			float newWins = 0;
			if(purchaseComplete == 1){
				needUpdate = true;
				//12 hours in ms
				newWins = GameStats.calcWinIncrease(4.32E7f);
				GameStats.wins += newWins;
			}
			else if(purchaseComplete == 2){
				needUpdate = true;
				//24 hours in ms
				newWins = GameStats.calcWinIncrease(8.64E7f);
				GameStats.wins += newWins;
			}
			else if(purchaseComplete == 3){
				needUpdate = true;
				//72 hours in ms
				newWins = GameStats.calcWinIncrease(2.592E8f);
				GameStats.wins += newWins;
			}
			else if(purchaseComplete == 4){
				needUpdate = true;
				GameStats.smLevel++;
			}
			// Persists the changed stats right after they change. While the state is -1 this block
			// still runs every frame and saves again.
			Prefs.save();
			
			//Show purchase result
			if(purchaseComplete != -1 && purchaseComplete != 4){
				// newWins is still 0 when this runs in the -1 state, but that state skips this
				// branch, so the box keeps the text from the frame the purchase landed.
				purchaseCongrats.set("Time Warp!", "Congratuations!\nYou gained:\n\n" + format(newWins) + "\n\nwins!",
					C.cwp, C.chp, C.p(50), C.p(40), BitmapFont.HAlignment.CENTER);
			}
			else if(purchaseComplete == 4){
				purchaseCongrats.set("Slipstream!", "Congratuations!\nYou gained a slipstream multiplier, permanently doubling your manual and auto multipliers!",
					C.cwp, C.chp, C.p(50), C.p(40), BitmapFont.HAlignment.CENTER);
			}
				
			// Marks the result as shown, so the congratulation box stays up and later frames only
			// wait for a touch.
			purchaseComplete = -1;
			// A touch dismisses the box, closes the billing screen and consumes the press, so it
			// does not also count as a click on the main screen.
			if(MyInputPreProcessor.touchState == TouchState.DOWN){
				purchaseComplete = 0;
				billingScreenOpen = false;
				MyInputPreProcessor.downRegistered = false;
			}
		}
		
		// Only one input branch runs per frame, in the order billing screen, help window, main
		// screen. While a modal is open, the win button and the other main controls ignore input.
		if(billingScreenOpen){
			// count takes the values 0, 1, 2 on successive frames, so the boxes first draw on the
			// third frame after opening.
			if(count++ > 1){
				billingScreenReady = true;
			}
			
			// The offer boxes are rebuilt every open frame, so their win amounts track the current
			// multipliers and auto-click delay.
			iap1.set("$0.99", "12 hr, worth:\n\n" + format(GameStats.calcWinIncrease(4.32E7f)) + "\n\nwins!",
				billing.bodyWindow.bounds.x - C.p(27), billing.bodyWindow.bounds.bottom + C.p(18), C.p(25), C.p(30), BitmapFont.HAlignment.CENTER);
			iap2.set("$1.99", "24 hr, worth:\n\n" + format(GameStats.calcWinIncrease(8.64E7f)) + "\n\nwins!",
					billing.bodyWindow.bounds.x, billing.bodyWindow.bounds.bottom + C.p(18), C.p(25), C.p(30), BitmapFont.HAlignment.CENTER);
			iap3.set("$4.99", "72 hr, worth:\n\n" + format(GameStats.calcWinIncrease(2.592E8f)) + "\n\nwins!",
					billing.bodyWindow.bounds.x + C.p(27), billing.bodyWindow.bounds.bottom + C.p(18), C.p(25), C.p(30), BitmapFont.HAlignment.CENTER);
			// iap4 is placed from slipstream's bounds, which slipstream.set only fills in further
			// down. On the first open frame it uses whatever bounds slipstream had before, which
			// is why drawing waits for billingScreenReady.
			iap4.set("$9.99", "+1 Slipstream Multiplier!  Your multipliers are permanently doubled.  Your current Auto Multiplier will increase from " + format(GameStats.autoWins()) + " to " + format(GameStats.autoWins()*2),
					slipstream.bodyWindow.bounds.x, slipstream.bodyWindow.bounds.bottom + C.p(15), C.p(62), C.p(24), BitmapFont.HAlignment.CENTER);
			
			
			slipstream.set("Slipstream Multiplier", "The Slipstream Multiplier (SM) allows you to proceed through time in parallel dimensions at once, increasing all your wins.  Each SM permanently doubles both your manual and auto multipliers.  You currently own " + (int)GameStats.smLevel + " Slipstream Multipliers.",
					C.cwp, C.chp - C.p(46), C.p(85), C.p(63), BitmapFont.HAlignment.LEFT);
			// For exactly one multiplier, this second set replaces the text above with the
			// singular wording and slightly different box geometry.
			if((int)GameStats.smLevel == 1) slipstream.set("Slipstream Multiplier", "The Slipstream Multiplier (SM) allows you to proceed through time in parallel dimensions at once, increasing all your wins.  Each SM permanently doubles both your manual and auto multipliers.  You currently own " + (int)GameStats.smLevel + " Slipstream Multiplier.",
					C.cwp, C.chp - C.p(45), C.p(85),	C.p(60), BitmapFont.HAlignment.LEFT);
					
			
			if(MyInputPreProcessor.escHit){
				billingScreenOpen = false;
			}
			else if(C.up){
				// A release outside both large windows closes the screen. A release inside them is
				// tested against the four offers in order, and the first one hit starts its
				// purchase through RelicHunterGame.OS.
				if(!billing.checkHitUp() && !slipstream.checkHitUp()){
					billingScreenOpen = false;
				}
				else if(iap1.checkHitUp()){
					Gdx.app.log("MyTag", "    IAP button hit");
					// trigger a purchase
					RelicHunterGame.OS.IAP(1);
				}
				else if(iap2.checkHitUp()){
					// trigger a purchase
					RelicHunterGame.OS.IAP(2);
				}
				else if(iap3.checkHitUp()){
					// trigger a purchase
					RelicHunterGame.OS.IAP(3);
				}
				else if(iap4.checkHitUp()){
					// trigger a purchase
					RelicHunterGame.OS.IAP(4);
				}
			}
		}

		//If the help window is open
		else if(helpOpen){
			// Any release or back press closes help, wherever it lands.
			if(C.up || MyInputPreProcessor.escHit){
				helpOpen = false;
			}
		}
		else{
			if(winButton.checkHit()){
				addWins(GameStats.manualWins());
			}
			
			if(highscoreButton.checkHit()){
				RelicHunterGame.OS.leaderboardRequest();
			}
			
			// The billing branch runs before this one, so the release that opens the screen is not
			// also read as an outside tap in the same frame.
			if(timeWarpButton.checkHitUp()){
				billingScreenOpen = true;
				needUpdate = true;
				billingScreenReady = false;
				count = 0;
			}
			
			if(signOutButton.checkHit() && RelicHunterGame.OS.checkSignIn()){
				//signout
				RelicHunterGame.OS.signOut();
				
			}
						
			if(achieveButton.checkHit() && RelicHunterGame.OS.checkSignIn()){
				//achievements
				RelicHunterGame.OS.displayAchievements();
			}
			
			if(helpButton.checkHitUp()){
				helpOpen = true;
			}
			
			//ONLY IF NO MODALS OPEN ############################
			
			//Back button press
			if( MyInputPreProcessor.escHit ) {
				// Back on the main screen quits; inside a modal it only closes the modal.
				Gdx.app.exit();
			}
		}
		
		//All upgrades update
		for(Upgrade u: upgrades){
			// Upgrades, effects and the platform hook update every frame, whichever modal is open.
			u.update();
		}
		EffectManager.manage();
		RelicHunterGame.OS.update();
		
		// One rebuild covers every change this frame, such as several addWins calls plus a
		// purchase.
		if(needUpdate) rebuildLabels();
	}
	
	/**
	 * Used for both manual and automatic wins. It keeps mostWins as the running peak, queues a
	 * label rebuild and shows a floating "+n wins" over the button.
	 */
	private void addWins(float wins){
		GameStats.wins += wins;
		if(GameStats.wins > GameStats.mostWins){
			GameStats.mostWins = GameStats.wins;
		}
		
		updateLabels();
		// x is random across the full button width, and y is random over its height minus C.p(6),
		// so the text starts inside the button area.
		FloatingText.create("+" + format(wins) + " wins", winButton.getX() + MathUtils.random(winButton.getWidth()), winButton.getY() + MathUtils.random(winButton.getHeight() - C.p(6)));
		
		// Achievements are checked against current wins only while signed in, and every threshold
		// already reached is requested again on each call. For example, at 5,000 wins achievements
		// 1 and 2 are requested each time; achievement 3 needs strictly more than 9000.
		if(RelicHunterGame.OS.checkSignIn()){
			//Check Achievements
			if(GameStats.wins >= 1) RelicHunterGame.OS.unlockAchievement(1);
			if(GameStats.wins >= 1000) RelicHunterGame.OS.unlockAchievement(2);
			if(GameStats.wins > 9000) RelicHunterGame.OS.unlockAchievement(3);
			if(GameStats.wins >= 1000000) RelicHunterGame.OS.unlockAchievement(4);
			if(GameStats.wins >= 1E9) RelicHunterGame.OS.unlockAchievement(5);
			if(GameStats.wins >= 1E12) RelicHunterGame.OS.unlockAchievement(6);
			if(GameStats.wins >= 1E13) RelicHunterGame.OS.unlockAchievement(7);
			if(GameStats.wins >= 1E14) RelicHunterGame.OS.unlockAchievement(8);
			if(GameStats.wins >= 1E15) RelicHunterGame.OS.unlockAchievement(9);
			if(GameStats.wins >= 2E15) RelicHunterGame.OS.unlockAchievement(10);
		}
	}

	@Override
	public void freeResources() {
		
	}

	@Override
	public void renderScene() {
		
		// The sign-out and achievements buttons are drawn only while signed in, matching
		// manageScene, which acts on them only in that case.
		if(RelicHunterGame.OS.checkSignIn()){
			signOutButton.render();
			achieveButton.render();
		}
		
		//All upgrades render
		for(Upgrade u: upgrades){
			u.render();
		}
		
		//Labels
		clickMLabel.render();
		winsHeadingLabel.render();
		winsCountLabel.render();
		multipliersLabel.render();
		highscoreButton.render();
		timeWarpButton.render();
		
		
		if(GameStats.acLevel >= 1){
			autoClickLabel.render();
		}
		
		// The tip shows when the AutoClicker entry (index 1) has unlocked value 2, the AutoClickM
		// entry (index 3) is still 0, and at least one auto clicker is owned.
		if(upgrades.get(1).unlocked == 2 && upgrades.get(3).unlocked == 0 && GameStats.acLevel >= 1){
			timer += UtilStatics.delta;

			float alpha = 1f;
			// Linear fade-in: after 1.5 s alpha is 1.5 / 3 = 0.5; from 3 s on it stays at 1.
			if(timer < proTipFadeTime){
				alpha = timer / proTipFadeTime;
				autoTip.setAlpha(alpha);
				autoTip.render();
			}
			else{
				autoTip.setAlpha(alpha);
				autoTip.render();
			}
		}
		
		// Re-centred every frame to the same point set in initializeResources, before drawing.
		winButton.setCenter(C.cwp, C.chp + C.p(30));
		winButton.draw();
				
		helpButton.draw();
		
		EffectManager.render();
		
		// Modals are drawn after the base screen and effects, so they sit on top; help is drawn
		// last.
		if(billingScreenOpen && billingScreenReady){
			billing.render();
			slipstream.render();
			iap1.render();
			iap2.render();
			iap3.render();
			iap4.render();
		}
		
		//Congratulations
		if(purchaseComplete == -1){
			// Shown in the -1 state until the touch handled in manageScene clears it.
			purchaseCongrats.render();
		}
		
		if(helpOpen){
			helpWindow.render();
		}
	}
	
	/**
	 * Sets a flag only; the rebuild happens in rebuildLabels at the end of manageScene.
	 */
	public void updateLabels(){		
		needUpdate = true;
	}
	
	/**
	 * Lays out the wins labels above the win button and the multiplier text below it, then lets
	 * each upgrade refresh its own labels. It needs initializeResources to have built the labels
	 * and upgrades, and GameStats to be loaded.
	 */
	public void rebuildLabels(){		
		winsHeadingLabel.setCenteredText("Wins", winButton.getX() + winButton.getWidth()/2,
				winButton.getY() + winButton.getHeight() + C.p(12));
		
		winsCountLabel.setCenteredText(format(GameStats.wins), winButton.getX() + winButton.getWidth()/2,
				winButton.getY() + winButton.getHeight() + C.p(6));
		
		float ac = GameStats.autoClickDelay();
		// Rounds the delay to two decimals: 1.2345 becomes 123.45, rounds to 123, then 1.23.
		ac = Math.round(ac * 100.0f) / 100.0f;
		if(GameStats.acLevel >= 1) autoClickLabel.setCenteredText("Delay: " + ac + " s", 
				upgrades.get(1).window.bounds.x,
				upgrades.get(1).window.bounds.y + C.p(5.5f));
		
		// The multiplier is written as its factors, each added once its upgrade unlocks. With
		// cmLevel 5 and the MCM entry unlocked at mcmLevel 3, the text reads "X = 5x3", where X is
		// manualWins().
		String manualText = (format(GameStats.manualWins()) + " = " + format(GameStats.cmLevel));
		if(upgrades.get(2).unlocked != 0){
			manualText = manualText + "x" + format(GameStats.mcmLevel);
		}
		if(upgrades.get(4).unlocked != 0){
			manualText = manualText + "x" + formatTenths(GameStats.cmm());
		}
		if(upgrades.get(5).unlocked != 0){
			manualText = manualText + "x" + formatTenths(GameStats.cwm());
		}
		if(GameStats.smLevel > 0){
			manualText = manualText + "x" + format(GameStats.sm());
		}
		
		// Same layout as the manual text, but using acmLevel (index 3) in place of mcmLevel.
		String autoText = format(GameStats.autoWins()) + " = " + format(GameStats.cmLevel);
		if(upgrades.get(3).unlocked != 0){
			autoText = autoText + "x" + format(GameStats.acmLevel);
		}
		if(upgrades.get(4).unlocked != 0){
			autoText = autoText + "x" + formatTenths(GameStats.cmm());
		}
		if(upgrades.get(5).unlocked != 0){
			autoText = autoText + "x" + formatTenths(GameStats.cwm());
		}
		if(GameStats.smLevel > 0){
			autoText = autoText + "x" + format(GameStats.sm());
		}
		
		// The auto line is included only once the AutoClicker entry reaches unlocked value 2.
		if(upgrades.get(1).unlocked == 2){
			multipliersLabel.setCenteredWrappedText("Manual multiplier: x" + manualText + "\nAuto multiplier: x" + autoText,
					winButton.getX() + winButton.getWidth()/2, winButton.getY() - C.p(4), C.p(100), BitmapFont.HAlignment.CENTER);
		}
		else{
			multipliersLabel.setCenteredWrappedText("Manual multiplier: x" + manualText,
					winButton.getX() + winButton.getWidth()/2, winButton.getY() - C.p(4), C.p(100), BitmapFont.HAlignment.CENTER);
		}

		//All upgrades update labels
		for(int i = 0; i < PlayScene.upgrades.size; i++){
			// Upgrade labels are refreshed last, after the shared labels.
			upgrades.get(i).updateLabels();
		}
		
	}
	
	/**
	 * Produces short display text. Values from 1000 up to 1e18 are shown as a whole part, a comma,
	 * then the next three digits from getDec, with a scale suffix one step below the actual size.
	 */
	public static String format(float w){
		String num;
		
		// Values above 1e18 use Java's two-decimal exponent form, for example 2.5e19 becomes
		// "2.50e+19".
		if(w > 1E18){
			num = String.format("%.2e", w);
		}
		else if(w < 1000.0f){
			// Below 1000 the value is truncated toward zero: 999.9 becomes "999".
			num = Long.toString((long)w);
		}
		else{
			float factor = 1000.0f;
			if(w < 1000.0f * factor){
				// For example 12345 becomes "12" + "," + "345", giving "12,345".
				num = Long.toString((long)(w / factor)) + "," + getDec(w, factor);
			}
			else if(w < 1000.0f * factor){
				num = Long.toString((long)(w / factor)) + "k";
			}
			else{
				factor = 1000000.0f;
				if(w < 1000.0f * factor){
					// For example 1,234,567 becomes "1" + "," + "234" + "k", giving "1,234k".
					num = Long.toString((long)(w / factor)) + "," + getDec(w, factor) + "k";
				}
				else if(w < 1000.0f * factor){
					num = Long.toString((long)(w / factor)) + "m";
				}
				else{
					factor = 1000000000.0f;
					if(w < 1000.0f * factor){
						// From 1e9 the same pattern shifts one scale, so 1,234,000,000 prints
						// about "1,234m".
						num = Long.toString((long)(w / factor)) + "," + getDec(w, factor) + "m";
					}
					else if(w < 1000.0f * factor){
						num = Long.toString((long)(w / factor)) + "b";
					}
					else{
						factor *= 1000.0f;
						if(w < 1000.0f * factor){
							num = Long.toString((long)(w / factor)) + "," + getDec(w, factor) + "b";
						}
						else if(w < 1000.0f * factor){
							num = Long.toString((long)(w / factor)) + "t";
						}
						else{
							factor *= 1000.0f;
							if(w < 1000.0f * factor){
								// The last band covers 1e15 up to 1e18, printed with a "t" suffix,
								// for example "1,500t" for 1.5e18.
								num = Long.toString((long)(w / factor)) + "," + getDec(w, factor) + "t";
							}
							else if(w < 1000.0f * factor){
								num = Long.toString((long)(w / factor)) + "q";
							}
							else{
								num = String.format("%.2e", w);
							}
						}
					}
				}
			}
		}
		return num;
	}
	
	/**
	 * Gives the first three digits of n's remainder below factor, zero-padded by adding 1000 and
	 * dropping the leading 1. For n 12005 and factor 1000, the remainder 5 becomes 1005, which
	 * gives "005".
	 */
	public static String getDec(float n, float factor){
		return Long.toString(1000 + (long) ((n % factor) / factor * 1000.0f)).substring(1);
	}
	
	/**
	 * Zero-pads the remainder divided by 10 to two digits in the same way. For n 1050 and factor
	 * 1000 this gives "05"; the width stays two digits only while (n % factor) / 10 is below 100.
	 */
	public static String getDecB(float n, float factor){
		return Long.toString(100 + (long) ((n % factor) / 10)).substring(1);
	}
	
	/**
	 * Truncates toward zero to one decimal, so 2.37 becomes 23, then "2.3". Float.toString
	 * switches to exponent form from 1e7 upward.
	 */
	public static String formatTenths(float w){
		return Float.toString((long) (w * 10.0f) / 10.0f);
	}
}
