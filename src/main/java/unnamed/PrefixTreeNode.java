/*
 * Trie node keyed by code point: children sit in a sparse array, and an entry is stored at the
 * node where its code-point path ends.
 */
package unnamed;

import android.util.SparseArray;

public final class PrefixTreeNode {
   public EmojiEntry value;
   public final SparseArray children;

   public PrefixTreeNode(int initialCapacity) {
      this.children = new SparseArray(initialCapacity);
   }

   public final void insertPath(EmojiEntry entry, int pathIndex, int pathLimit) {
      SparseArray children = this.children;
      int codePoint = entry.codepointAt(pathIndex);
      PrefixTreeNode child = (PrefixTreeNode) children.get(codePoint);
      if (child == null) {
         child = new PrefixTreeNode(1);
         children.put(entry.codepointAt(pathIndex), child);
      }

      // pathLimit is inclusive: pathIndex 0 with pathLimit 1 walks or creates nodes for code
      // points 0 and 1, and the second node gets the entry.
      if (pathLimit > pathIndex) {
         child.insertPath(entry, pathIndex + 1, pathLimit);
      } else {
         child.value = entry;
      }
   }
}
