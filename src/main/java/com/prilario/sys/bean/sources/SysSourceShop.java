/*
 * A plain holder for one response shape: two string ids, two unpaged lists of SysSourcesType, and
 * a third list wrapped in SysPageData. Setters store the given references directly and nothing is
 * checked, so unset fields stay null and callers share any list they pass in.
 */
package com.prilario.sys.bean.sources;

import com.prilario.sys.bean.SysPageData;

import java.util.List;

public class SysSourceShop {
    private String fid;
    private String sid;
    private List<SysSourcesType> first;
    private List<SysSourcesType> second;
    private SysPageData<List<SysSourcesType>> third;

    public String getFid() {
        return fid;
    }

    public List<SysSourcesType> getFirst() {
        return first;
    }

    public List<SysSourcesType> getSecond() {
        return second;
    }

    public String getSid() {
        return sid;
    }

    public SysPageData<List<SysSourcesType>> getThird() {
        return third;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFirst(List<SysSourcesType> first) {
        this.first = first;
    }

    public void setSecond(List<SysSourcesType> second) {
        this.second = second;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setThird(SysPageData<List<SysSourcesType>> third) {
        this.third = third;
    }
}
