package com.lxt2.mtprocess.strategy;

import com.lxt2.mtprocess.router.AStrategy;
import com.lxt2.mtprocess.router.ASubmitRouterEntity;

/**
 * Stand-in for the host framework's strategy lookup: gives a route's strategy, null where it has
 * none.
 */
public class StrategyContext {
	public AStrategy strategy(ASubmitRouterEntity entity) {
		return entity.getStrategy();
	}
}
