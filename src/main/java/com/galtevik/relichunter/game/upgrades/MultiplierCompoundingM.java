/*
 * Upgrade whose level is GameStats.cmmLevel and whose price comes from cmmCost. It is paid for by
 * spending acmLevel, and it unlocks once acmLevel reaches 2.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class MultiplierCompoundingM extends Upgrade {

	@Override
	public float getCost() {
		return GameStats.cmmCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.cmmLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.cmmLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.acmLevel;
	}

	@Override
	public void updateMoney(float q) {
		GameStats.acmLevel += q;
		// acmLevel is kept at 1 or more, so paying with it can never leave it at zero.
		if(GameStats.acmLevel <= 0) GameStats.acmLevel = 1;
	}
	
	@Override
	public void checkUnlock(){
		if(GameStats.acmLevel >= 2){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
