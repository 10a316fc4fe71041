/*
 * Two-level list: each RsListDTO is a named group, and its list holds the ListDTO banks, each with
 * an id, a name and an introduction text.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

import java.util.List;

/**
 * Question home: groups of question banks.
 */
public class QHomeResp {
    /**
     * Stays null if the reply omits rs_list, so check it before iterating over the groups.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    public static class RsListDTO {
        private String name;
        /**
         * The banks inside this group; it may be null, so a group can exist with no banks at all.
         */
        private List<ListDTO> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * A primitive int: a missing id parses as 0, which callers cannot tell apart from a
             * real id of 0.
             */
            private int id;
            private String name;
            private String introduce;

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

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
