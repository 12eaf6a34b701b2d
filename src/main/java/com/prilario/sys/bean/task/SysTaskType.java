package com.prilario.sys.bean.task;

import com.prilario.sys.bean.ObjectBean;

/**
 * Task category.
 */
public class SysTaskType extends ObjectBean {
}
