package com.prilario.sys.bean.start;

/**
 * Start-up advert.
 */
public class SysAdvert {
}
