/*
 * One claimed task held as thirteen String fields behind plain getters and setters, with no logic.
 * The l_ fields carry the claim and its progress, and the m_ fields carry title, amount and
 * picture of the task. Each state is kept as text, so callers compare strings rather than numbers
 * or enums.
 */
package com.prilario.sys.bean.task;

/**
 * A task the user claimed (领取): l_* are the claim, m_* the task.
 */
public class SysMineTask {
    /**
     * Identifies the claim, distinct from l_mission_id, which points at the task.
     */
    private String l_id;
    private String l_mission_id; //悬赏id
    /**
     * Kept beside l_mission_id as a second, separate field.
     */
    private String l_mission_number; //悬赏号码
    private String l_number; //配方数量
    /**
     * Status of the claim; l_mission_status below is a separate field for the task.
     */
    private String l_status; //状态
    private String l_mission_status; //悬赏状态
    /**
     * These three progress markers are independent Strings; nothing here keeps them consistent
     * with each other.
     */
    private String l_submit; //提交
    private String l_formula_submit; //配方提交
    private String l_formula_examine; //配方审核
    private String l_created_time; //创建时间
    private String m_title; //标题
    /**
     * Amount as text, so parse it before any arithmetic.
     */
    private String m_total_amount; //总金额
    private String m_image; //图片

    public String getL_id() {
        return l_id;
    }

    public String getL_mission_id() {
        return l_mission_id;
    }

    public String getL_mission_number() {
        return l_mission_number;
    }

    public String getL_number() {
        return l_number;
    }

    public String getL_status() {
        return l_status;
    }

    public String getL_mission_status() {
        return l_mission_status;
    }

    public String getL_submit() {
        return l_submit;
    }

    public String getL_formula_submit() {
        return l_formula_submit;
    }

    public String getL_formula_examine() {
        return l_formula_examine;
    }

    public String getL_created_time() {
        return l_created_time;
    }

    public String getM_title() {
        return m_title;
    }

    public String getM_total_amount() {
        return m_total_amount;
    }

    public String getM_image() {
        return m_image;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    public void setL_mission_id(String l_mission_id) {
        this.l_mission_id = l_mission_id;
    }

    public void setL_mission_number(String l_mission_number) {
        this.l_mission_number = l_mission_number;
    }

    public void setL_number(String l_number) {
        this.l_number = l_number;
    }

    public void setL_status(String l_status) {
        this.l_status = l_status;
    }

    public void setL_mission_status(String l_mission_status) {
        this.l_mission_status = l_mission_status;
    }

    public void setL_submit(String l_submit) {
        this.l_submit = l_submit;
    }

    public void setL_formula_submit(String l_formula_submit) {
        this.l_formula_submit = l_formula_submit;
    }

    public void setL_formula_examine(String l_formula_examine) {
        this.l_formula_examine = l_formula_examine;
    }

    public void setL_created_time(String l_created_time) {
        this.l_created_time = l_created_time;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public void setM_total_amount(String m_total_amount) {
        this.m_total_amount = m_total_amount;
    }

    public void setM_image(String m_image) {
        this.m_image = m_image;
    }
}
