package com.lxt2.mtprocess.router;

/**
 * Stand-in for the host framework's route entry: the strategy of one route, or null.
 */
public class ASubmitRouterEntity {
	private final AStrategy strategy;

	public ASubmitRouterEntity(AStrategy strategy) {
		this.strategy = strategy;
	}

	public AStrategy getStrategy() {
		return strategy;
	}
}
