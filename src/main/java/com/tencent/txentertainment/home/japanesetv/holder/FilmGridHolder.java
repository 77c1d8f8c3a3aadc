/*
 * Caches the six film tiles of a grid module, pairing each tile's view with a FilmGridViewHolder
 * so binding code can fill the tiles by field instead of by index. All twelve fields are assigned
 * once in the constructor, after the base holder setup. The class binds no data and keeps no
 * state.
 */
package com.tencent.txentertainment.home.japanesetv.holder;

import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.txentertainment.viewholder.FilmGridViewHolder;

public class FilmGridHolder extends ModuleViewHolder {

        public View gridModuleItemOne;
        public FilmGridViewHolder filmItemVHOne;

        public View gridModuleItemTwo;
        public FilmGridViewHolder filmItemVHTwo;

        public View gridModuleItemThree;
        public FilmGridViewHolder filmItemVHThree;

        public View gridModuleItemFour;
        public FilmGridViewHolder filmItemVHFour;

        public View gridModuleItemFive;
        public FilmGridViewHolder filmItemVHFive;

        public View gridModuleItemSix;
        public FilmGridViewHolder filmItemVHSix;

    /**
     * Tiles are looked up in a fixed order, one to six, to match the six grid item ids. Adding a
     * tile needs a view field, a wrapper field and one more lookup here.
     */
    public FilmGridHolder(View viewRoot) {
        super(viewRoot);
        gridModuleItemOne = viewRoot.findViewById(R.id.gl_film_item_one);
        filmItemVHOne = new FilmGridViewHolder(gridModuleItemOne);

        gridModuleItemTwo = viewRoot.findViewById(R.id.gl_film_item_two);
        filmItemVHTwo = new FilmGridViewHolder(gridModuleItemTwo);

        gridModuleItemThree = viewRoot.findViewById(R.id.gl_film_item_three);
        filmItemVHThree = new FilmGridViewHolder(gridModuleItemThree);

        gridModuleItemFour = viewRoot.findViewById(R.id.gl_film_item_four);
        filmItemVHFour = new FilmGridViewHolder(gridModuleItemFour);

        gridModuleItemFive = viewRoot.findViewById(R.id.gl_film_item_five);
        filmItemVHFive = new FilmGridViewHolder(gridModuleItemFive);

        gridModuleItemSix = viewRoot.findViewById(R.id.gl_film_item_six);
        filmItemVHSix = new FilmGridViewHolder(gridModuleItemSix);
    }
}
