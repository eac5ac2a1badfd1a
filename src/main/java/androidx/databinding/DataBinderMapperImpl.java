package androidx.databinding;

import app.VipDataBinderMapper;

/**
 * The app's entry to data binding, which DataBindingUtil creates by this name: it joins the
 * app's binder mapper (the member information screen) with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new VipDataBinderMapper());
    }
}
