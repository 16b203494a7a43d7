/*
 * Registers the app package's binder mapper with the merged data-binding mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sc.stamp.briralix.DataBinderMapperImpl());
  }
}
