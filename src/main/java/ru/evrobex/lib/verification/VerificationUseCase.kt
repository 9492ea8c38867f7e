/*
 * Saves the three verification photos to disk and later uploads them in order, reporting progress
 * through uploadObservable. Each save stores its file's absolute path in settings. upload reads
 * those paths back, Base64-encodes each file and sends it, and each successful step starts the
 * next: passport, registration, selfie, then a lead update. A failed step reaches the progress
 * subject as an UploadError through a shared emitter. All subscriptions are kept in
 * uploadDisposables, so cancelUpload can stop the chain.
 */
package ru.evrobex.lib.verification

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import ru.evrobex.lib.ISettingsProvider

class VerificationUseCase(
    val settings: ISettingsProvider,
    val repository: IVerificationRepository,
    val fileRepository: IFileRepository
) {

    // Ход загрузки фото
    private var uploadSubject = BehaviorSubject.createDefault(
        CurrentOperation(
            "Инициализация",
            0
        )
    )
    /**
     * Only cancelUpload sets this back to false, so after one upload() any later call returns at
     * once until cancelUpload runs.
     */
    private var uploadInProgress = false
    /**
     * Holds every nested step subscription, not only the outer one, so one clear() stops whichever
     * step is running.
     */
    private val uploadDisposables = CompositeDisposable()

    fun getUpdateLeadSingle(): Single<Boolean> {
        return repository.getUpdateLeadSingle()
    }

    fun getUploadFileSingle(
        file: String,
        fileName: String
    ): Single<Boolean> {
        return repository.getUploadFileSingle(file, fileName)
    }

    fun cancelUpload() {
        // Steps already running are disposed, so they stop reporting. Earlier
        // subscribers keep the old one.
        uploadDisposables.clear()
        uploadInProgress = false
        // A fresh subject is required because one that received onComplete or onError cannot emit
        // again; the new one restarts at 0%.
        uploadSubject = BehaviorSubject.createDefault(
            CurrentOperation(
                "Инициализация",
                0
            )
        )
    }

    fun upload() {
        // защита от параллельных вызовов заливки
        if (uploadInProgress)
            return

        uploadInProgress = true
        // This Observable never emits items; it only provides an emitter whose onError each step
        // can call, and the onErrorReturn below turns that into a subject error.
        Observable.create<Any> { emitter ->
            try {
                // The catch below covers a missing path, which !! turns into an exception, as well
                // as a failed read or encode.
                val passportPhoto = settings.passportPhoto!!
                val passportFile = fileRepository.getFile(passportPhoto)
                uploadSubject.onNext(CurrentOperation("Загрузка фото паспорта", 5))
                val f1 = fileRepository.toBase64(passportFile)

                uploadSubject.onNext(CurrentOperation("Загрузка фото паспорта", 10))
                // A network error becomes false, so it lands in the same UploadError branch as a
                // server reply of false.
                repository.getUploadFileSingle(f1, "passport.jpg")
                    .onErrorReturn {
                        false
                    }.doOnSuccess {
                        if (it) {
                            uploadSubject.onNext(CurrentOperation("Загрузка фото паспорта", 20))
                            // The next step starts inside this success callback, so the uploads
                            // run strictly one after another: 20% here, then 25%.
                            uploadRegistration(emitter)
                        } else {
                            emitter.onError(UploadError("Не удалось загрузить фото паспорта"))
                        }
                    }
                    .subscribe().let { d -> uploadDisposables.add(d) }
            } catch (e: Exception) {
                emitter.onError(UploadError("Не удалось загрузить фото паспорта"))
            }

        }.onErrorReturn {
            // Forwards the UploadError to the progress subject, so observers receive it as an
            // error event.
            uploadSubject.onError(it)
        }
            .subscribe().let { d -> uploadDisposables.add(d) }
    }

    /**
     * Follows the same pattern as the passport step and moves progress from 25% to 40% before the
     * selfie step.
     */
    private fun uploadRegistration(it: ObservableEmitter<in Any>) {
        try {
            val registrationPhoto = settings.registrationPhoto!!
            val registrationPhotoFile = fileRepository.getFile(registrationPhoto)
            uploadSubject.onNext(CurrentOperation("Загрузка фото регистрации", 25))
            val f2 = fileRepository.toBase64(registrationPhotoFile)
            uploadSubject.onNext(CurrentOperation("Загрузка фото регистрации", 30))
            repository.getUploadFileSingle(f2, "registration.jpg")
                .onErrorReturn { false }
                .doOnSuccess { success ->
                    if (success) {
                        uploadSubject.onNext(CurrentOperation("Загрузка фото регистрации", 40))
                        uploadSelfie(it)
                    } else {
                        it.onError(UploadError("Не удалось загрузить фото регистрации"))
                    }
                }
                .subscribe().let { d -> uploadDisposables.add(d) }
        } catch (e: Exception) {
            it.onError(UploadError("Не удалось загрузить фото регистрации"))
        }
    }

    /**
     * Follows the same pattern for the selfie, from 45% to 60%, then hands off to uploadInfo.
     */
    private fun uploadSelfie(it: ObservableEmitter<in Any>) {
        try {
            val selfy = settings.selfy!!
            val selfyFile = fileRepository.getFile(selfy)
            uploadSubject.onNext(CurrentOperation("Загрузка селфи", 45))
            val f3 = fileRepository.toBase64(selfyFile)
            uploadSubject.onNext(CurrentOperation("Загрузка селфи", 50))
            repository.getUploadFileSingle(f3, "selfie.jpg")
                .onErrorReturn { false }
                .doOnSuccess { success ->
                    if (success) {
                        uploadSubject.onNext(CurrentOperation("Загрузка селфи", 60))
                        uploadInfo(it)
                    } else {
                        it.onError(UploadError("Не удалось загрузить селфи"))
                    }
                }
                .subscribe().let { d -> uploadDisposables.add(d) }
        } catch (e: Exception) {
            it.onError(UploadError("Не удалось загрузить селфи"))
        }
    }

    /**
     * Sends no file; it only updates the lead, and on success marks 100% and completes the
     * subject.
     */
    private fun uploadInfo(it: ObservableEmitter<in Any>) {
        uploadSubject.onNext(CurrentOperation("Завершение", 90))
        repository.getUpdateLeadSingle()
            .onErrorReturn { false }
            .doOnSuccess { success ->
                if (success) {
                    uploadSubject.onNext(CurrentOperation("Загрузка завершена", 100))
                    uploadSubject.onComplete()
                } else {
                    it.onError(UploadError("Не удалось загрузить данные"))
                }
            }
            .subscribe().let { d -> uploadDisposables.add(d) }
    }

    /**
     * Reads the field on every access, so it returns whichever subject cancelUpload created last.
     */
    val uploadObservable: Observable<CurrentOperation> get() {
        return uploadSubject
    }

    /**
     * The path goes into settings as soon as this is called, while the file is written only when
     * the returned Single is subscribed.
     */
    fun savePassportPhotoSingle(directory: String, bytes: ByteArray): Single<Boolean> {
        val photo = File(directory, "passport.jpg")
        settings.passportPhoto = photo.absolutePath
        return savePhotoSingle(directory, photo, bytes)
    }

    fun saveRegistrationPhotoSingle(directory: String, bytes: ByteArray): Single<Boolean> {
        val photo = File(directory, "registration.jpg")
        settings.registrationPhoto = photo.absolutePath
        return savePhotoSingle(directory, photo, bytes)
    }

    fun saveSelfieSingle(directory: String, bytes: ByteArray): Single<Boolean> {
        val photo = File(directory, "selfie.jpg")
        settings.selfy = photo.absolutePath
        return savePhotoSingle(directory, photo, bytes)
    }

    private fun savePhotoSingle(
        directory: String,
        photo: File,
        bytes: ByteArray
    ): Single<Boolean> {
        // Save failures become false, so this Single never signals an error.
        return Single.create {
            try {
                fileRepository.saveFile(photo.absolutePath, bytes)
                it.onSuccess(true)
            } catch (e: Exception) {
                it.onSuccess(false)
            }
        }
    }

    fun getFaqSingle(): Observable<ArrayList<FaqItem>> {
        return repository.getFaqObservable()
    }
}
