/*
 * Holds six string fields, ap_id through ap_createtime, each with a getter and setter that store
 * and return the value unchanged. There are no checks or conversions, so every field stays null
 * until set, and numeric or time values arrive as text that callers must parse themselves.
 */
package com.prilario.sys.bean;

/**
 * 实体类
 *
 */
public class SysAppInfo {

        private String ap_id;
        private String ap_version;
        private String ap_remark;
        /**
         * ap_important is kept as text and nothing here limits it to a fixed set of values, so
         * compare it as a string or parse it where it is used.
         */
        private String ap_important;
        private String ap_fileurl;
        /**
         * The creation time is stored exactly as received, so any formatting or date arithmetic
         * happens in the caller.
         */
        private String ap_createtime;

        public String getAp_createtime() {
            return ap_createtime;
        }

        public String getAp_fileurl() {
            return ap_fileurl;
        }

        public String getAp_id() {
            return ap_id;
        }

        public String getAp_important() {
            return ap_important;
        }

        public String getAp_remark() {
            return ap_remark;
        }

        public String getAp_version() {
            return ap_version;
        }

        public void setAp_createtime(String ap_createtime) {
            this.ap_createtime = ap_createtime;
        }

        public void setAp_fileurl(String ap_fileurl) {
            this.ap_fileurl = ap_fileurl;
        }

        public void setAp_id(String ap_id) {
            this.ap_id = ap_id;
        }

        public void setAp_important(String ap_important) {
            this.ap_important = ap_important;
        }

        public void setAp_remark(String ap_remark) {
            this.ap_remark = ap_remark;
        }

        public void setAp_version(String ap_version) {
            this.ap_version = ap_version;
        }
}
