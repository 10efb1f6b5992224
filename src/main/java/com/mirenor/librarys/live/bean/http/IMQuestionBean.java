/*
 * Data holder for a question pushed over IM. Lombok @Data generates the getters, setters, equals
 * and hashCode. The explicit toString takes the place of the generated one: it prints the five
 * top-level fields and uses ExtBean's generated toString for ext.
 */
package com.mirenor.librarys.live.bean.http;

import lombok.Data;

@Data
public class IMQuestionBean {

    @Override
    public String toString() {
        return "IMQuestionBean(usernames=" + this.getUsernames() + ", sender=" + this.getSender() + ", type=" + this.getType() + ", content=" + this.getContent() + ", ext=" + this.getExt() + ")";
    }

    /**
     * usernames : [1337]
     * sender : admin
     * type : 2
     * content : {"id":"292","sender":"admin","roomid":114,"triggertime":0,"endtime":10000,"quesid":292,"type":2,"remark":"多线程状态转移图隐秘","score":2.2,"title":"多线程状态初始模式任务","subject":"Android(基础)","subjectid":8,"answer":"","opts":["就绪态"],"options":[{"name":"A","opt":"执行态"},{"name":"B","opt":"就绪态"},{"name":"C","opt":"等待态"},{"name":"D","opt":"初始态"}],"isWisdomQues":false}
     * ext : {"type":"REC_NULL_QUES","sender":"admin","createtime":1494501419632}
     */

    private String usernames;
    private String sender;
    private String type;
    /**
     * The question arrives as raw JSON text, as in the sample above. It is kept as a String, so
     * any reader must parse it.
     */
    private String content;
    private ExtBean ext;


    @Data
    public static class ExtBean {
        /**
         * type : REC_NULL_QUES
         * sender : admin
         * createtime : 1494501419632
         */

        private String type;
        private String sender;
        private long createtime;
    }
}
