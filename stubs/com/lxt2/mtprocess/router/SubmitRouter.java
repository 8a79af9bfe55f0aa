package com.lxt2.mtprocess.router;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's route table: routes kept in maps, filled through
 * addRoute and addService.
 */
public class SubmitRouter implements ISubmitRouter {
	private final boolean provinceRouter;
	private final Map<String, ASubmitRouterEntity> routes = new HashMap<String, ASubmitRouterEntity>();
	private final Map<Integer, ServiceIdEntity> services = new HashMap<Integer, ServiceIdEntity>();

	public SubmitRouter(boolean provinceRouter) {
		this.provinceRouter = provinceRouter;
	}

	/** Adds a route under (operatorId, productId, provinceId), or (operatorId, productId). */
	public void addRoute(ASubmitRouterEntity entity, int... key) {
		routes.put(Arrays.toString(key), entity);
	}

	public void addService(int svcId, ServiceIdEntity entity) {
		services.put(svcId, entity);
	}

	@Override
	public boolean isProvinceRouter() {
		return provinceRouter;
	}

	@Override
	public ServiceIdEntity searchRouter(int svcId) {
		return services.get(svcId);
	}

	@Override
	public ASubmitRouterEntity searchRouter(int operatorId, int productId, int provinceId) {
		return route(operatorId, productId, provinceId);
	}

	@Override
	public ASubmitRouterEntity searchRouter(int operatorId, int productId) {
		return route(operatorId, productId);
	}

	private ASubmitRouterEntity route(int... key) {
		return routes.get(Arrays.toString(key));
	}
}
