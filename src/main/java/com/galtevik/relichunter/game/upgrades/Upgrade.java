/*
 * Base for buyable upgrades, each drawn as a main button with x10 and x100 buttons beneath it;
 * subclasses choose which GameStats value is the level, which is the balance spent on it, and the
 * unlock rule. Upgrade.initializeResources must run before set, and set must run before update or
 * render, because set builds the windows and labels. update takes each upgrade through three
 * states held in unlocked: 0 stays hidden until checkUnlock fires, 1 fades in over unlockDelay
 * seconds while taps buy, and 2 is fully shown and buys with checkHeld instead of checkHit. render
 * applies the alpha and greys out any batch the player cannot afford.
 */
package com.galtevik.relichunter.game.upgrades;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.utilities.C;
import com.galtevik.relichunter.utilities.Fnt;
import com.galtevik.relichunter.utilities.FontManager;
import com.galtevik.relichunter.utilities.MyBitmapFontCache;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.TextObjectFactory;
import com.galtevik.relichunter.utilities.UIWindow;
import com.galtevik.relichunter.utilities.UtilStatics;

public abstract class Upgrade{

	public UIWindow window;
	public UIWindow x10window;
	public UIWindow x100window;
	public float alpha;
	public MyBitmapFontCache quantityLabel, costLabel, descLabel, x10Label, x100Label;
	public String costUnit;
	/**
	 * 0 = locked and hidden, 1 = fading in, 2 = fully unlocked.
	 */
	public int unlocked = 0;
	public float unlockTimer = 0;
	/**
	 * Seconds of fade-in, shared by all upgrades.
	 */
	public static float unlockDelay = 3;
	
	public static float bodyPaddingX;
	public static float bodyPaddingY;
	
	public static void initializeResources(){
		bodyPaddingX = C.p(1f);
		bodyPaddingY = C.p(8f);
	}
	
	public void reset(){
		unlocked = 0;
		unlockTimer = 0;
		alpha = 0;
	}
	
	public void set(String desc, String costUnit, int bNum){
		this.costUnit = costUnit;
		
		window = new UIWindow();
		x10window = new UIWindow();
		x100window = new UIWindow();
		float w;
		float buff;
		float h = C.p(30f);
		
		float cx;
		float cy;
		float x10W;
		float x10H;
		float x100W;
		float x100H;
		
		// Width and gap grow by a third of C.wm's excess over 88 and are capped at 30 and 5 before
		// C.p converts them. For example, C.wm = 94 gives buff 5.5, capped to 5, and w 28.5.
		buff = 3.5f + ((C.wm - 88f)/3f);
		w = 26.5f + ((C.wm - 88f)/3f);
		
		if(buff > 5) buff = 5;
		if(w > 30) w = 30;
		
		w = C.p(w);
		buff = C.p(buff);
		
		// Buttons 1-3 form the upper row and 4-6 the lower row. bNum-2 or bNum-5 gives -1, 0 or 1,
		// so the middle button sits at C.cwp and its neighbours are shifted by half of (C.wp -
		// buff - w).
		if(bNum <= 3){
			cy = C.p(60);
			cx = C.cwp + ((C.wp - buff - w)/2 * (bNum-2));
		}else{
			cy = C.p(22.5f);
			cx = C.cwp + ((C.wp - buff - w)/2 * (bNum-2-3));
		}
		
		window.initializeUIWindow(cx, cy, w, h, C.p(1f));
		
		//x10 window
	
		x10W = w/2;
		x10H = C.p(5f);
	
		// Treating the arguments as centres, this half-width button sits flush with the main
		// window's left edge and directly below its bottom edge.
		x10window.initializeUIWindow(cx - w/2 + x10W/2, cy - h/2 - x10H/2, x10W, x10H, C.p(1f));
	
		x10Label = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
		x10Label.setCenteredText("x10", x10window.bounds.x, x10window.bounds.y);
		x10Label.setColor(0, 0, 0, 1);
		
		//x100 window
		
		x100W = w/2;
		x100H = C.p(5f);
		
		// Mirrors x10: flush with the right edge instead.
		x100window.initializeUIWindow(cx + w/2 - x100W/2, cy - h/2 - x100H/2, x100W, x100H, C.p(1f));
		
		x100Label = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
		x100Label.setCenteredText("x100", x100window.bounds.x, x100window.bounds.y);
		x100Label.setColor(0, 0, 0, 1);
		
		//labels top and middle
		
		quantityLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.L));
		
		descLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
		
		costLabel = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
		
		quantityLabel.setColor(0,0,0,1f);
		costLabel.setColor(0,0,0,1f);
		
		// The description is set only here; updateLabels rewrites just the quantity and cost.
		descLabel.setCenteredWrappedText(desc , cx, cy, w - bodyPaddingX * 2, BitmapFont.HAlignment.CENTER);
		descLabel.setColor(0,0,0,1f);
		
		updateLabels();
	}
	
	public void updateLabels(){
		// The quantity sits 4.5 units below the window top and the cost 5 units above its bottom,
		// both wrapped to the window width minus side padding.
		quantityLabel.setCenteredWrappedText(PlayScene.format(getQuantity()), window.bounds.x, 
				window.bounds.top - C.p(4.5f), window.bounds.w - bodyPaddingX * 2, BitmapFont.HAlignment.CENTER);
		
		costLabel.setCenteredWrappedText("Cost: " + 
				PlayScene.format(getCost()) + " " + costUnit, window.bounds.x, 
				window.bounds.bottom + C.p(5), window.bounds.w - bodyPaddingX * 2, BitmapFont.HAlignment.CENTER);
	}
	
	public void update(){
		
		// Larger batches are checked first, so one update buys at most one batch. Each branch also
		// needs enough money and no billing or help screen open.
		if(unlocked == 2){
			if(x100window.checkHeld() && enoughMoney(100) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(100);
			}else if(x10window.checkHeld() && enoughMoney(10) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(10);
			}else if(window.checkHeld() && enoughMoney(1) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(1);
			}
			alpha = 1;
		}else if(unlocked == 1){
			// dimming rises linearly; for example, 1.5 s into the 3 s delay gives alpha 0.5.
			unlockTimer += UtilStatics.delta;
			float dimming = unlockTimer/unlockDelay;
			
			if(unlockTimer >= unlockDelay){
				unlocked = 2;
				dimming = 1;
				PlayScene.INSTANCE.updateLabels();
			}
			
			if(x100window.checkHit() && enoughMoney(100) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(100);
			}else if(x10window.checkHit() && enoughMoney(10) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(10);
			}else if(window.checkHit() && enoughMoney(1) && !PlayScene.billingScreenOpen && !PlayScene.helpOpen){
				purchase(1);
			}
			alpha = dimming;
		}else{
			// When it unlocks, the upgrade starts fully transparent and the labels are refreshed;
			// the fade begins on the next update.
			checkUnlock();
			if(unlocked == 1){
				alpha = 0;
				PlayScene.INSTANCE.updateLabels();
			}
		}
		
	}
	
	private void setAlpha(float f){
		window.setAlpha(f);
		x10window.setAlpha(f);
		x100window.setAlpha(f);
		
		quantityLabel.setColor(0, 0, 0, f);
		descLabel.setColors(0, 0, 0, f);
		costLabel.setColor(0, 0, 0, f);
		x10Label.setColors(0, 0, 0, f);
		x100Label.setColors(0, 0, 0, f);
		
		// Tinting uses the same alpha, so grey buttons fade in along with the rest.
		greyOutUnaffordable(f);
	}
	
	// greys out the buttons that cannot be afforded
	private void greyOutUnaffordable(float f){
		// enoughMoney is run again on every render and briefly changes the level while it works
		// out the price.
		if(!enoughMoney(1)){
			window.backing.setColor(0.5f, 0.5f, 0.5f, f);
		}else{
			window.backing.setColor(1, 1, 1, f);
		}
		
		if(!enoughMoney(10)){
			x10window.backing.setColor(0.5f, 0.5f, 0.5f, f);
		}else x10window.backing.setColor(1, 1, 1, f);
		
		if(!enoughMoney(100)){
			x100window.backing.setColor(0.5f, 0.5f, 0.5f, f);
		}else x100window.backing.setColor(1, 1, 1, f);
	}
	
	public void render(){
		if(unlocked != 0){
			setAlpha(alpha);
			
			window.render();
			
			quantityLabel.render();
			descLabel.render();
			costLabel.render();
	
			x10window.render();
			x10Label.render();
			
			x100window.render();
			x100Label.render();
		}
	}
	
	// sums the cost of the next c levels, then restores the quantity
	public boolean enoughMoney(float c){
		float totalCost = 0;
		// The cost is read after each one-level bump, so if the price depends on the level, every
		// step's price is counted.
		for(float i = 0; i < c; i++){
			totalCost += getCost();
			this.updateQuantity(1);
		}
		// Undoes the c temporary increments before comparing, so a check leaves the level as it
		// found it.
		this.updateQuantity(-c);
		return totalCost <= getMoney();
	}
	
	public void purchase(float c){
		for(float i = 0; i < c; i++){
			// Each level is paid at its current price before the level rises, the same order
			// enoughMoney uses to total the cost.
			updateMoney(-getCost());	
			updateQuantity(1);
		}
		
		// A negative balance becomes 0 by adding its magnitude; subclasses with a floor of 1 never
		// reach this case.
		if(getMoney() < 0) updateMoney(-getMoney());
		PlayScene.INSTANCE.updateLabels();
		// Prefs.save is called after every batch bought.
		Prefs.save();
	}
	
	public abstract void checkUnlock();
	/**
	 * getMoney/updateMoney are the balance spent on this upgrade and getQuantity/updateQuantity
	 * its level. enoughMoney also calls updateQuantity to probe prices, so it must only adjust the
	 * level.
	 */
	public abstract float getCost();
	public abstract float getQuantity();
	public abstract void updateQuantity(float q);
	public abstract float getMoney();
	public abstract void updateMoney(float q);
}
