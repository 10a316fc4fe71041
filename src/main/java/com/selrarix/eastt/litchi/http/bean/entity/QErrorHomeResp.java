/*
 * Two-level holder: the outer object only wraps rs_list, and each RsListDTO row is filled field by
 * field through its setters.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

import java.util.List;

/**
 * Wrong-answer home: the banks that hold wrong answers, with their counts.
 */
public class QErrorHomeResp {
    /**
     * Null when the reply omits rs_list, so callers must check it before iterating.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    public static class RsListDTO {
        private int id;
        private String name;
        /**
         * A primitive int, so a missing error_num reads as 0 rather than null.
         */
        private int error_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getError_num() {
            return error_num;
        }

        public void setError_num(int error_num) {
            this.error_num = error_num;
        }
    }
}
