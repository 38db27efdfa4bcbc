/*
 * Holds a slot's name, size, index and URL; setSize and setIndex return this so calls can chain,
 * while name and url have only getters.
 */
package unnamed;

public class SlotConfig {
    private String name;
    private int size;
    private int index;
    private String url;

    public String getUrl() {
        return url;
    }

    public SlotConfig setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }

    public int getIndex() {
        return index;
    }

    public SlotConfig setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

}
