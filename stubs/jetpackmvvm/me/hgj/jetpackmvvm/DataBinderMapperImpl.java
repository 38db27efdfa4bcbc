// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): its module mapper; the library ships no layouts here.
package me.hgj.jetpackmvvm;

/** No layouts, like the BaseRecyclerViewAdapterHelper stand-in's mapper. */
public class DataBinderMapperImpl extends com.chad.library.DataBinderMapperImpl {
}
