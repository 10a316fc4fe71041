package com.selrarix.eastt.litchi.http.bean.entity;

import java.util.List;

/**
 * One page of a bank's wrong answers. noMore is set by the app on the last item of the last page.
 */
public class QErrorListResp {
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    public static class RsListDTO {
        private String question;
        private String answer_right;
        private List<AnswerListDTO> answer_list;
        private boolean noMore;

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

        public boolean isNoMore() {
            return noMore;
        }

        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
        }

        /** The same option as a question's: its letter and text. */
        public static class AnswerListDTO extends QInfoResp.RsInfoDTO.AnswerListDTO {
        }
    }
}
