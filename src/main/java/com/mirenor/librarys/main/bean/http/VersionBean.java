package com.mirenor.librarys.main.bean.http;

import lombok.Data;

/**
 * description:    最新版本实体类
 */
@Data      // 相当于同时拥有@Getter @Setter @RequiredArgsConstructor @ToString @EqualsAndHashCode注解的合集
public class VersionBean {

    /** 最新版本编码 */
    private int versionCode;
    /** 最新版本名称 */
    private String versionName;
    /** 更新地址 */
    private String downloadUrl;
    /** 更新内容 */
    private String updateDetail;
    /** 安装包md5 */
    private String md5;
    /** 是否强制更新 */
    private boolean forceUpdate;

}
