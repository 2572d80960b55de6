// Replacement for IndexableRecyclerView (me.yokeyword.indexablerv): a row sorted by one text field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
