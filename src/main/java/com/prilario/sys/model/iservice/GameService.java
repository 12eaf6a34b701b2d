/*
 * Declares a service interface with no methods, so its proxy offers no calls.
 */
package com.prilario.sys.model.iservice;

public interface GameService {
}
