/*
 * Live-room data holder whose accessors Lombok @Data generates. Serializable allows it to be
 * placed in an Intent or Bundle. The ban and hide settings are stored as ints, not booleans.
 */
package com.mirenor.librarys.live.bean.http;

import java.io.Serializable;

import lombok.Data;

@Data
public class LiveInfoBean implements Serializable {
    private int banAsking;
    private int banSpeaking;
    private int hideAsking;
    private int hideSpeaking;
    private String genseeDomainName;
    private String k;
    private String livenum;
    private String nickname;
    private String serviceType;
    private int uid;

    private String classplanLiveId;
    private String liveTaskUrl;
}
