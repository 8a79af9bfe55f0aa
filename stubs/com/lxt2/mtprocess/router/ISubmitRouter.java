package com.lxt2.mtprocess.router;

/**
 * Stand-in for the host framework's route table, handed to the filters by the host.
 */
public interface ISubmitRouter {
	boolean isProvinceRouter();

	ServiceIdEntity searchRouter(int svcId);

	ASubmitRouterEntity searchRouter(int operatorId, int productId, int provinceId);

	ASubmitRouterEntity searchRouter(int operatorId, int productId);
}
