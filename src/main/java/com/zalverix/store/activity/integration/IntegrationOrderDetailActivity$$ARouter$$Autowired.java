/*
 * Fills the parameter field of an IntegrationOrderDetailActivity from its launching intent when
 * ARouter's inject is called on that activity.
 */
package com.zalverix.store.activity.integration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegrationOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegrationOrderDetailActivity substitute = (IntegrationOrderDetailActivity)target;
    // Reads the extra as a String, so parameter becomes null when the intent has no such key.
    substitute.parameter = substitute.getIntent().getStringExtra("parameter");
  }
}
