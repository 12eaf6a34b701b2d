package com.prilario.sys.bean;

/**
 * 实体类
 *
 */
public class NullModel {
}
