package com.prilario.sys.bean.sources;

import java.util.List;

/**
 * Sources shown on the home screen.
 */
public class SysIndexSources {
    private List<SysSources> data;

    public List<SysSources> getData() {
        return data;
    }

    public void setData(List<SysSources> data) {
        this.data = data;
    }
}
