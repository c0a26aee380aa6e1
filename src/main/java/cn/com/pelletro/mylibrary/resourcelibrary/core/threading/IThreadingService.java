package cn.com.pelletro.mylibrary.resourcelibrary.core.threading;

/**
 * Key under which CoyoteSystem hands out its threading service.
 */
public interface IThreadingService {
}
