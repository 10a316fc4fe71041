/*
 * Holds one question: rs_info carries its id, its bank id, its rank, its text, the right answer
 * and the options, each option a letter plus its text. QErrorListResp's option type extends
 * AnswerListDTO, so the two replies share one option shape.
 */
package com.selrarix.eastt.litchi.http.bean.entity;

import java.util.List;

/**
 * The next question of a bank; rs_info is absent when the bank has no question left.
 */
public class QInfoResp {
    /**
     * Callers must null-check this before calling any getter on it.
     */
    private RsInfoDTO rs_info;

    public RsInfoDTO getRs_info() {
        return rs_info;
    }

    public void setRs_info(RsInfoDTO rs_info) {
        this.rs_info = rs_info;
    }

    public static class RsInfoDTO {
        /**
         * id, category_id and rank are primitive ints, so absent keys read as 0.
         */
        private int id;
        private int category_id;
        private int rank;
        private String question;
        /**
         * Kept as the raw string from the reply; this class never checks it against answer_list.
         */
        private String answer_right;
        private List<AnswerListDTO> answer_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer_right() {
            return answer_right;
        }

        public void setAnswer_right(String answer_right) {
            this.answer_right = answer_right;
        }

        public List<AnswerListDTO> getAnswer_list() {
            return answer_list;
        }

        public void setAnswer_list(List<AnswerListDTO> answer_list) {
            this.answer_list = answer_list;
        }

        /**
         * Subclassed by QErrorListResp.RsListDTO.AnswerListDTO, so changing the fields here also
         * changes that reply's options.
         */
        public static class AnswerListDTO {
            /**
             * chr is the option's letter and content is its text, both as given by the reply.
             */
            private String chr;
            private String content;

            public String getChr() {
                return chr;
            }

            public void setChr(String chr) {
                this.chr = chr;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
