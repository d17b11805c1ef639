/*
 * Bank name entry whose card name is also the text it shows in a picker.
 */
package com.zalverix.store.bean;

public class AddBankNameBean {
    public String id="";
    public String cardName="";
    public String getPickerViewText() {
        return cardName;
    }
}
