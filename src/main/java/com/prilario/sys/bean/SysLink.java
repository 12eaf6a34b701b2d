/*
 * Pairs one SysAddress with one SysRenZhengUser so both travel as a single object; either
 * reference may be null, since nothing here requires them to be set.
 */
package com.prilario.sys.bean;

import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.bean.user.SysRenZhengUser;

/**
 * 实体类
 *
 */
public class SysLink {

    private SysAddress address;
    private SysRenZhengUser info;

    public SysAddress getAddress() {
        return address;
    }

    public SysRenZhengUser getInfo() {
        return info;
    }

    public void setAddress(SysAddress address) {
        this.address = address;
    }

    public void setInfo(SysRenZhengUser info) {
        this.info = info;
    }

}
