package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated in the app): the app's modules. Each module
 * mapper brings the library mappers it lists; the modules named by package are loaded when a layout
 * is not found among the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Added as an object, so this mapper and the library mappers it lists are merged in right
    // away.
    addMapper(new com.garrilix.common_call_show.DataBinderMapperImpl());
    addMapper("com.garrilix.call.show");
    addMapper("com.garrilix.show");
    addMapper("com.garrilix.home");
    addMapper("com.garrilix.huhuldx");
  }
}
