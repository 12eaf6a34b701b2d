package com.prilario.sys.bean;

/**
 * An entry of the "mine" page: its name, icon and the screen it opens.
 */
public class SysModule {
    private String name;
    private int resImage;
    private Class<?> target;

    public SysModule(String name, int resImage, Class<?> target) {
        this.name = name;
        this.resImage = resImage;
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public int getResImage() {
        return resImage;
    }

    public Class<?> getTarget() {
        return target;
    }
}
