/*
 * Upgrade whose level is GameStats.acmLevel and whose price comes from acmCost. It is paid for by
 * spending mcmLevel, and it unlocks once mcmLevel reaches 2.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class AutoClickM extends Upgrade {

	@Override
	public float getCost() {
		return GameStats.acmCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.acmLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.acmLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.mcmLevel;
	}

	@Override
	public void updateMoney(float q) {
		GameStats.mcmLevel += q;
		// Spending never leaves mcmLevel at zero or below: level 3 paying a cost of 3 ends at 1,
		// not 0.
		if(GameStats.mcmLevel <= 0) GameStats.mcmLevel = 1;
	}
	
	@Override
	public void checkUnlock(){
		if(GameStats.mcmLevel >= 2){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
