/*
 * Empty Dagger module with no provider methods, so it adds no bindings.
 */
package com.prilario.sys.dagger.model;

@dagger.Module
public class SysMainModel {
}
