/*
 * Holds one download entry's metadata and progress as a plain Lombok bean. @Data generates
 * getters, setters, equals, hashCode and toString over every field. Objects are built either empty
 * or through the long constructor, which fills all fields except the nested course.
 */
package com.mirenor.librarys.base.bean.db;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DownloadRecord {
    private String id;
    private String recordId;
    private String courseId;
    private String parentId;        // --- 如果是课时，则为对应科目id、如果是阶段则为考研题库
    private String name;
    private String vid;
    private int polyvBitrate;    //保利威清晰度
    private String firstImage;
    private int orderNum;
    private String uniqueId;
    /**
     * Kept as a plain int with a generated setter, so values outside 0 to 3 are stored without
     * complaint.
     */
    private int downloadStatus;    // 0-等待下载  1-正在下载  2-下载完成  3-下载失败

    private String ccId;         //cc录播视频id

    private String param1;
    private String param2;    //直播课无回放 区分科目还是阶段
    private String param3;   //  参数3表示保利威智能转码的状态    0：标清或无视频   1：保利威转码中  2：保利威转码完成
    private String param4;  //  参数4表示保利威服务器转码的进度
    private String param5;  //参数5表示是否是新的url链接

    private String jsonExtension; //扩展字段  显示标清高清（未转换之前的数据都是通过字段长度判断当前的清晰度）

    private String ownerId;    // 所属用户
    /**
     * Nothing here ties point to total, and both start at 0 from the no-arg constructor.
     */
    private long total;        // 下载进度 总数
    private long point;    // 下载进度 当前
    private long duration;    // 数据时长
    private String localPath;    // 本地路径
    private String teacherName;
    private String title;

    /**
     * Both constructors leave this null, so only setCourse fills it; once set, it takes part in
     * equals, hashCode and toString.
     */
    private DownloadCourse course;

    // 构造时不包含 course
    public DownloadRecord(String id, String recordId, String courseId, String parentId, String name, String vid,
            int polyvBitrate, String firstImage, int orderNum, String uniqueId, int downloadStatus, String ccId,
            String param1, String param2, String param3, String param4, String param5, String jsonExtension,
            String ownerId, long total, long point, long duration, String localPath, String teacherName, String title) {
        this.id = id;
        this.recordId = recordId;
        this.courseId = courseId;
        this.parentId = parentId;
        this.name = name;
        this.vid = vid;
        this.polyvBitrate = polyvBitrate;
        this.firstImage = firstImage;
        this.orderNum = orderNum;
        this.uniqueId = uniqueId;
        this.downloadStatus = downloadStatus;
        this.ccId = ccId;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.jsonExtension = jsonExtension;
        this.ownerId = ownerId;
        this.total = total;
        this.point = point;
        this.duration = duration;
        this.localPath = localPath;
        this.teacherName = teacherName;
        this.title = title;
    }
}
