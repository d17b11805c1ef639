/*
 * Holds a share link and an image link, both starting as null.
 */
package com.zalverix.store.bean;

public class ShareCodeBean {
    public String url ;

    public String img ;
    /**
     * url : http://www.baidu.com?promoteBy=1
     * img : http://qr.liantu.com/api.php?&text=http://www.baidu.com?promoteBy=1
     */


}
