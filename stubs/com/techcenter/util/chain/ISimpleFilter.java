package com.techcenter.util.chain;

/**
 * Stand-in for the host framework's filter chain link: the host runs each object through its
 * filters in order and stops when one returns true.
 */
public interface ISimpleFilter {
	boolean dealObject(Object object);
}
