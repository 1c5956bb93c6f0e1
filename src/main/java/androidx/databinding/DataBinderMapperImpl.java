package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil looks up; the data-binding compiler writes it for each
 * app. It holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dornedex.daktarbhai.DataBinderMapperImpl());
    }
}
