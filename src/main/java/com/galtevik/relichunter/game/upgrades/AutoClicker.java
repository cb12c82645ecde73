/*
 * Upgrade whose level is GameStats.acLevel and whose price comes from acCost. It is paid for by
 * spending cmLevel, and it unlocks once cmLevel reaches 2.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class AutoClicker extends Upgrade {

	@Override
	public float getCost() {
		return GameStats.acCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.acLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.acLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.cmLevel;
	}

	@Override
	public void updateMoney(float q) {
		GameStats.cmLevel += q;
		// cmLevel never drops to zero or below here: if the payment takes it to 0 or less, it is
		// set back to 1.
		if(GameStats.cmLevel <= 0) GameStats.cmLevel = 1;
	}
	
	@Override
	public void checkUnlock(){
		if(GameStats.cmLevel >= 2){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
