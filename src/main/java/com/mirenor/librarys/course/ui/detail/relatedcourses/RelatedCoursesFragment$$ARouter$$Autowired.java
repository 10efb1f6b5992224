/*
 * Fills the fragment's @Autowired courseService by asking ARouter for the CourseService
 * implementation by type. inject also looks up a SerializationService. It casts target to
 * RelatedCoursesFragment, so any other target type throws ClassCastException.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.CourseService;

public class RelatedCoursesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelatedCoursesFragment substitute = (RelatedCoursesFragment)target;
    substitute.courseService = ARouter.getInstance().navigation(CourseService.class);
  }
}
