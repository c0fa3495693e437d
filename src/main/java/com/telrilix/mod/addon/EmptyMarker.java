/*
 * Class with no fields or behaviour, only a package-private no-argument constructor.
 */
package com.telrilix.mod.addon;

class EmptyMarker {
    EmptyMarker() {
    }
}
