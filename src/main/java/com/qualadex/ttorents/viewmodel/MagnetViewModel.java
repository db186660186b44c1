/*
 * Exposes one LiveData list of MagnetRoom rows, chosen once in the constructor from the tab code.
 * Five codes map to dedicated repository queries. Any other code is passed to the repository as a
 * table name, so one class serves every tab. Instances come from MyViewModelFactory, which
 * supplies the code.
 */
package com.qualadex.ttorents.viewmodel;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_DUBBED_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_HINDI_AUDIO_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_TAMIL_ONLY_MOVIES;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_TELUGU_AUDIO_MOVIE;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;

import java.util.List;

public class MagnetViewModel extends AndroidViewModel {
    private MagnetRepository magnetRepository;
    private LiveData<List<MagnetRoom>> allMagnets;
    private String tableName;

    /**
     * The query is chosen here, once, so a later change of tab needs a new instance. A null
     * tabName makes the String switch throw NullPointerException.
     */
    public MagnetViewModel (Application application, String tabName) {
        super(application);
        this.magnetRepository = new MagnetRepository(application);
        this.tableName = tabName;
        this.allMagnets= getAllMagnetsFromRoom();
    }

    private LiveData<List<MagnetRoom>> getAllMagnetsFromRoom(){
        switch (this.tableName){
            case FRAGMENT_CODE_DUBBED_MOVIE:
                return getAllTamilDubbedMoviesMagnets();
            case FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE:
                return getAllEnglishMoviesMagnets();
            case FRAGMENT_CODE_HINDI_AUDIO_MOVIE:
                return getAllHindiMoviesMagnets();
            case FRAGMENT_CODE_TELUGU_AUDIO_MOVIE:
                return getAllTeluguMoviesMagnets();
            case FRAGMENT_CODE_TAMIL_ONLY_MOVIES:
                return getTamilOnlyMoviesMagnetList();
            // Any code not listed above, including unknown ones, falls through to the generic
            // table-name query.
            default:
                return getUpdatedMoviesMagnetList();
        }
    }

    /**
     * Returns the same LiveData instance on every call, so repeated observers share one query.
     */
    public LiveData<List<MagnetRoom>> getAllMagnets(){
        return this.allMagnets;
    }

    private LiveData<List<MagnetRoom>> getUpdatedMoviesMagnetList(){
        return magnetRepository.getAllMoviesMagnets(tableName);
    }

    private LiveData<List<MagnetRoom>> getAllTamilDubbedMoviesMagnets(){
        return magnetRepository.getAllTamilDubbedMoviesMagnets();
    }

    private LiveData<List<MagnetRoom>> getAllEnglishMoviesMagnets(){
        return magnetRepository.getAllEnglishMoviesMagnets();
    }

    private LiveData<List<MagnetRoom>> getAllHindiMoviesMagnets(){
        return magnetRepository.getAllHindiMoviesMagnets();
    }

    private LiveData<List<MagnetRoom>> getAllTeluguMoviesMagnets(){
        return magnetRepository.getAllTeluguMoviesMagnets();
    }

    private LiveData<List<MagnetRoom>> getTamilOnlyMoviesMagnetList(){
        return magnetRepository.getTamilOnlyMoviesMagnetList();
    }
}
