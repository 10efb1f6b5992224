package com.mirenor.librarys.main.bean.http;

import lombok.Data;

/**
 * description:    阿里支付宝回调信息
 */
@Data      // 相当于同时拥有@Getter @Setter @RequiredArgsConstructor @ToString @EqualsAndHashCode注解的合集
public class AliPaybean {

    /**
     * result : 1
     * orderNo : 98084402
     * subOrderId :
     * tradeNo : 2018080822001400102561450428
     * orderId : 230880
     */

    private String result;
    private String orderNo;
    private String subOrderId;
    private String tradeNo;
    /**
     * orderId is a Long and may be null when absent; the other ids stay strings, since tradeNo has
     * 28 digits.
     */
    private Long orderId;

}
