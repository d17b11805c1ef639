/*
 * Implements ARouter's ISyringe for OrderConfirmActivity. inject first fetches a
 * SerializationService through ARouter navigation, then casts the target and copies the launching
 * intent's "parameter" string extra into its parameter field.
 */
package com.zalverix.store.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.parameter = substitute.getIntent().getStringExtra("parameter");
  }
}
