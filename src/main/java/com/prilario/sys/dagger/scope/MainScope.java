/*
 * Custom Dagger scope annotation; a component annotated with it keeps one instance of each binding
 * carrying the same scope, and it is retained at runtime.
 */
package com.prilario.sys.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
