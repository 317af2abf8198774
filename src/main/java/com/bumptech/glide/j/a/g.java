/*
 * Empty package-private class with no members; nothing in it runs.
 */
package com.bumptech.glide.j.a;

class g {
}
