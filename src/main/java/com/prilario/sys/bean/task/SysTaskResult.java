/*
 * Holds one submission for a reward task: a small camelCase group (id, name, taskId, userName,
 * userPicture, status) and a larger l_-prefixed group with images, price, formula list and user
 * details. Only the camelCase group crosses a Parcel: writeToParcel writes those six strings in a
 * fixed order and the Parcel constructor reads them back in the same order, so every other field
 * is null after unparceling. No field is checked or derived from another.
 */
package com.prilario.sys.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 悬赏提交的informaiton
 */

public class SysTaskResult implements Parcelable {
    private String id;
    private String name;
    private String taskId;
    private String userName;
    private String userPicture;
    /**
     * status and l_status are separate strings with different code sets, the latter adding 2 for
     * resubmitted data; nothing converts between them.
     */
    private String status;// status=1提交数据-----status=0  保存数据

    private String l_id;
    private String l_number; //配方数量
    private String l_status; //悬赏状态(2--重新提交的数据,1--正常提交数据,0--保存数据下次显示)
    private String l_images; //配方图片
    private String l_submit_time;
    private String l_description; //配方描述
    private String l_reason;// 不合格理由
    private String l_created_time; //创建时间
    private String l_mission_number; //悬赏号吗
    private String l_mission_id; //悬赏id
    private String l_formula_examine;//配方审核
    /**
     * l_images and l_formula_images are independent fields; setting one leaves the other
     * unchanged.
     */
    private String l_formula_images;//配方图片
    private String l_formula_submit;//配方提交
    private String l_price; //报价
    private String t_id;
    /**
     * The getter returns the stored list itself, or null if none was set, so callers must handle
     * null and know that edits to the list reach this object.
     */
    private List<String> l_formula;
    private String u_headimg; //用户头像
    private String u_nickname; //用户名称

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    public String getL_reason() {
        return l_reason;
    }

    public void setL_reason(String l_reason) {
        this.l_reason = l_reason;
    }

    public String getL_status() {
        return l_status;
    }

    public void setL_status(String l_status) {
        this.l_status = l_status;
    }

    public String getL_submit_time() {
        return l_submit_time;
    }

    public void setL_submit_time(String l_submit_time) {
        this.l_submit_time = l_submit_time;
    }

    public String getL_images() {
        return l_images;
    }

    public void setL_images(String l_images) {
        this.l_images = l_images;
    }

    public String getL_mission_number() {
        return l_mission_number;
    }

    public void setL_mission_number(String l_mission_number) {
        this.l_mission_number = l_mission_number;
    }

    public String getL_mission_id() {
        return l_mission_id;
    }

    public void setL_mission_id(String l_mission_id) {
        this.l_mission_id = l_mission_id;
    }

    public String getL_number() {
        return l_number;
    }

    public void setL_number(String l_number) {
        this.l_number = l_number;
    }

    public String getL_description() {
        return l_description;
    }

    public void setL_description(String l_description) {
        this.l_description = l_description;
    }

    public String getL_formula_examine() {
        return l_formula_examine;
    }

    public void setL_formula_examine(String l_formula_examine) {
        this.l_formula_examine = l_formula_examine;
    }

    public String getL_formula_images() {
        return l_formula_images;
    }

    public void setL_formula_images(String l_formula_images) {
        this.l_formula_images = l_formula_images;
    }

    public String getL_formula_submit() {
        return l_formula_submit;
    }

    public void setL_formula_submit(String l_formula_submit) {
        this.l_formula_submit = l_formula_submit;
    }

    public String getL_price() {
        return l_price;
    }

    public void setL_price(String l_price) {
        this.l_price = l_price;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public List<String> getL_formula() {
        return l_formula;
    }

    public void setL_formula(List<String> l_formula) {
        this.l_formula = l_formula;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getL_created_time() {
        return l_created_time;
    }

    public void setL_created_time(String l_created_time) {
        this.l_created_time = l_created_time;
    }



    @Override
    public int describeContents() {
        // 0 marks no file descriptors among the parceled strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format, and the constructor must read in exactly this sequence;
        // if name and taskId were written in swapped order, the rebuilt object would get the task
        // id in name and the name in taskId.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(taskId);
        dest.writeString(userName);
        dest.writeString(userPicture);
        // Any field added to the parcel must be appended both here and at the matching position in
        // the constructor; a null string is written and read back as null.
        dest.writeString(status);
    }
    /**
     * Reads the six strings written by writeToParcel, in the same order; for example a parcel
     * holding id "7", name "A", taskId "3" yields those values in those fields, while l_price and
     * the other fields stay null.
     */
    public SysTaskResult(Parcel in) {
        id = in.readString();
        name = in.readString();
        taskId = in.readString();
        userName=in.readString();
        userPicture=in.readString();
        status=in.readString();

    }
    /**
     * Required explicitly since the Parcel constructor removes Java's implicit no-arg one.
     */
    public SysTaskResult() {
    }

    /**
     * Found by Android under the exact name CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<SysTaskResult> CREATOR = new Creator<SysTaskResult>() {
        @Override
        public SysTaskResult createFromParcel(Parcel in) {
            return new SysTaskResult(in);
        }

        @Override
        public SysTaskResult[] newArray(int size) {
            return new SysTaskResult[size];
        }
    };

}
