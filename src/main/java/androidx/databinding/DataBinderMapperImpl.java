package androidx.databinding;

/** The mapper that DataBindingUtil loads, as data binding generates it: it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.rensavex.dordavo.DataBinderMapperImpl());
    }
}
